/*
 * Shows a full-screen transparent dialog that can play an effect video while a number counts up
 * from zero to a coin amount given in the arguments. initViews reads the amount and target point,
 * loadData asks the view model to check the effect resource, and observeViewModel reacts to
 * effectLiveData by sizing and starting the video, then starting the counter. Only after the
 * counter finishes does a tap anywhere shrink the content, fly it to the target point and dismiss
 * the dialog.
 */
package com.lanlatix.weparty.roomtask.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import activity.setVisible
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.text.IncreaseNumTextView
import com.lanlatix.weparty.roomtask.R
import app.roomtask.binding.IncreaseCoinBinding
import com.lanlatix.weparty.roomtask.dialog.viewmodel.AladdinTakeCoinViewModel
import com.tencent.qgame.animplayer.util.ScaleType
import java.io.File

/**
 * 取币成功弹窗
 */
class AladdinTakeCoinDialog : BaseDialogFragment(R.layout.dialog_aladdin_take_coin) {

    private val binding: IncreaseCoinBinding by viewBinding(IncreaseCoinBinding::bind)

    private val viewModel by viewModels<AladdinTakeCoinViewModel>()

    // 弹窗消失时飞入这个坐标
    private var fadeToX: Int = 0
    private var fadeToY: Int = 0

    /**
     * Count target; stays 0 when the arguments lack extra_coin, so the count then ends at 0.
     */
    private var coin: Long = 0

    private fun fadeOut() {
        // Ratio of 36dp to the screen width, e.g. 108px on a 1080px screen gives 0.1, so
        // screen-wide content ends about 36dp wide.
        val finalSize = DensityUtil.dp2px(36f).toFloat() / DensityUtil.screenWidth()
        val bindingLoc = ViewClickUtil.getLocation(binding.clContent)
        // Moves by the offset from the content's current on-screen location to the target point,
        // and dismisses only when the 800 ms animation ends.
        binding.clContent.animate().
        scaleX(finalSize).
        scaleY(finalSize).
        xBy((fadeToX - bindingLoc[0]).toFloat()).
        yBy((fadeToY - bindingLoc[1]).toFloat()).
        setDuration(800).
        withEndAction { dismiss() }.
        start()
    }

    override fun onStart() {
        super.onStart()
        // Applied on every start so the window fills the screen with a transparent background.
        resetDialogAttributes()
    }

    private fun resetDialogAttributes() {
        val window = dialog?.window ?: return
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(true)
    }

    internal fun setClickAnyWhereToDismiss() {
        // Leaves no listener when the view is already gone, for example if it was destroyed before
        // counting finished.
        if (!isViewBindingValid) return

        // 点击任意位置消失，消失时飞向指定位置
        binding.root.setOnClickListener {
            fadeOut()
        }
    }

    override fun initViews() {
        super.initViews()
        arguments?.also {
            coin = it.getLong("extra_coin")
            fadeToX = it.getInt("extra_fade_x")
            fadeToY = it.getInt("extra_fade_y")
        }
    }

    override fun loadData() {
        super.loadData()
        // The result arrives through effectLiveData, observed below.
        viewModel.checkEffectResource()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // A null effect skips the video but still starts the counter, using a 3000 ms base
        // duration.
        viewModel.effectLiveData.observe(viewLifecycleOwner, Observer { effectInfo ->
            if (effectInfo != null) {
                binding.vAnimView.setVisible()
                binding.vAnimView.apply {
                    setMute(true)
                    autoDismiss(false)
                    val videoWidth = effectInfo.width
                    val videoHeight = effectInfo.height
                    val screenWidth = DensityUtil.screenWidth()
                    // Keeps the video's aspect ratio at full screen width, e.g. a 750x1334 video
                    // on a 1080px screen gives 1920px; falls back to screen height if either size
                    // is missing.
                    val screenHeight = if (videoWidth != null && videoHeight != null) {
                        ((videoHeight * screenWidth).toFloat() / videoWidth).toInt()
                    } else {
                        DensityUtil.screenHeight()
                    }
                    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                        this.width = screenWidth
                        this.height = screenHeight
                    }
                    setScaleType(ScaleType.FIT_CENTER)
                    startPlay(File(effectInfo.localPath))
                    // Centres the content vertically in the leftover height, e.g. a 2340px screen
                    // with a 1920px video gives y = 210.
                    val containHeight = (DensityUtil.screenHeight() - screenHeight).toFloat()
                    binding.clContent.y = containHeight / 2
                }
            }
            // 增加增长数字
            binding.tvIncreaseCoin.apply {
                setVisible()
                // Counting lasts 80% of the effect duration, e.g. 2400 ms for the 3000 ms default.
                setIncreaseNum(0, coin, ((effectInfo?.duration ?: 3000L) * 0.8f).toLong())
                frequency = 30
                setListener(object : IncreaseNumTextView.IncreaseListener {
                    var startTime:Long = 0
                    override fun onStart() {
                        startTime = System.currentTimeMillis()
                    }
                    override fun formatValue(value: Long): String {
                        return ResourceUtil.getString(R.string.task_aladdin_dialog_add_coin, value.toString())
                    }

                    override fun onFinish() {
                        // The tap-to-fly listener is attached only here, once counting has
                        // finished.
                        setClickAnyWhereToDismiss()
                    }
                })
                restart()
            }
        })
    }

    companion object {
        private const val TAG = "AladdinTakeCoinDialog"
    }
}
