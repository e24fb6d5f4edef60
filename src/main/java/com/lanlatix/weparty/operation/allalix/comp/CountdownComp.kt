/*
 * Shows a countdown held in the activity-scoped AllaLixMainViewModel, plus a background animation
 * loaded from statusUp750Url. onCreate sets up the animation, then observes countdown. Each change
 * restarts one main-dispatcher coroutine that rewrites the text once a second from a local copy,
 * so the view model value is read only at restart. The running job is kept in updateJob so that a
 * new value or onDestroy can cancel it.
 */
package com.lanlatix.weparty.operation.allalix.comp

import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.effect.view.PlayerListener
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.weparty.operation.allalix.viewmodel.AllaLixMainViewModel
import app.effect.anim.AnimExtraConfig
import app.log.Logger3
import app.allalix.model.statusUp750Url
import app.ui.binding.CountdownBinding
import util.TimeFormatUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CountdownComp(
    lifecycleOwner: LifecycleOwner,
    val binding: CountdownBinding
) : ViewComponent(lifecycleOwner) {

    companion object {
        private const val TAG = "CountdownComp"
    }

    private var updateJob: Job? = null

    private val viewModel: AllaLixMainViewModel by activityViewModels()

    private fun observeViewModel() {
        viewModel.countdown.observe(viewLifecycleOwner) {
            updateUI()
        }
    }

    /**
     * Example: a value of 2500 shows 2500, 1500 and 500 a second apart, then drops to -500, leaves
     * the loop and shows 0; a null value counts as 0, so 0 is shown twice.
     */
    private fun updateUI() {
        // 剩余倒计时(毫秒)
        var countdown = viewModel.countdown.value ?: 0L

        // Cancelling first keeps a single loop writing the text; otherwise an older loop would
        // keep overwriting the newer count.
        updateJob?.cancel()
        updateJob = CoroutineScope(Dispatcher.main()).launch {
            while (countdown >= 0) {
                // 更新UI
                binding.countdownSecondText.text = TimeFormatUtil.format(countdown)

                // 减少时间
                countdown -= 1000

                // 等待一秒
                delay(1000)
            }

            // 倒计时结束
            binding.countdownSecondText.text = TimeFormatUtil.format(0L)
        }

    }

    override fun onCreate() {
        super.onCreate()
        initViews()
        observeViewModel()
    }

    private fun initViews() {
        binding.bgAnim.setConfig(
            AnimExtraConfig(
                loop = -1,
                scaleType = ImageView.ScaleType.FIT_XY    // 大图模式
            )
        )

        // (b) 设置监听
        binding.bgAnim.setListener(object : PlayerListener {
            override fun onPlayStart() {
                super.onPlayStart()
            }

            override fun onPlayEnd() {
                super.onPlayEnd()
            }

            // Playback errors are only logged, while start and end just defer to the default
            // behaviour.
            override fun onError(errorCode: String) {
                super.onError(errorCode)
                Logger3.info(TAG, "initViews, errorCode:${errorCode}")
            }
        })

        // (c) 设置本地/asset/assets 动画
        binding.bgAnim.loadUrl(statusUp750Url)

    }

    override fun onDestroy() {
        super.onDestroy()
        updateJob?.cancel()
        updateJob = null
    }
}
