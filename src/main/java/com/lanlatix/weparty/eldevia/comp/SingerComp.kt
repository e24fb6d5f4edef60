/*
 * Drives the singer seat view from the game status LiveData of a view model that is taken from the
 * host activity's store when there is one. onCreate wires a click listener and the status
 * observer. Each status update shows or hides the root view, then rereads the current info from
 * the view model to refresh the seat's avatar, sound ripple and out mark. On a grab-mic result the
 * seat slides in from the screen edge. On an evaluate result the seat is marked, then slides out
 * two seconds later.
 */
package com.lanlatix.weparty.eldevia.comp

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import activity.setGone
import activity.setVisible
import androidx.lifecycle.LifecycleOwner
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.eldevia.binding.SingerSeatBinding
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.postDelayed as runDelayed
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.eldevia.viewmodel.EldeViaViewModel
import com.lanlatix.weparty.eldevia.viewmodel.EldeViaViewModelFactory
import com.lanlatix.weparty.module.eldevia.data.EldeViaEvaluateResult
import com.lanlatix.weparty.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.weparty.module.profile.ProfileModule

/**
 * 演唱者坑位
 * <p>
 * 1. 抢麦结果，入场动画
 * 2. 评分结果，等待两秒，触发离场
 */
class SingerComp(lifecycleOwner: LifecycleOwner, singerBinding: SingerSeatBinding) : ViewComponent(lifecycleOwner) {

    private val binding = singerBinding

    // 优先使用 Activity 的 ViewModelStore，与房间内其他组件共享
    private val eldeViaViewModel by createViewModelLazy(
        EldeViaViewModel::class,
        { (hostActivity ?: viewModelStoreOwner).viewModelStore },
        { EldeViaViewModelFactory() }
    )

    /**
     * Read once on first use and used as the slide distance, so the seat starts and ends a full
     * screen width away from its resting place.
     */
    val screenWidth by lazyUnsynchronized { DensityUtil.getScreenWidth() }

    /**
     * Only used through safe calls, so a null value here means a missing avatar is never fetched.
     */
    private val profileViewModel by lazyUnsynchronized {
        ProfileModule.observeDecorState(viewModelStoreOwner)
    }

    private fun observeGameStatus() {
        // Each emission only selects the branch; the branches reread the singer info from the view
        // model rather than getting it from the emitted value.
        eldeViaViewModel.getGameStatusLive().observe(viewLifecycleOwner) {
            when (it) {
                EldeViaGameStatus.NONE -> {
                    binding.root.setGone()
                }
                EldeViaGameStatus.GRAB_MIC_RESULT -> {
                    // 抢麦结果
                    binding.root.setVisible()
                    updateSingerState()
                }
                EldeViaGameStatus.SINGER_SING -> {
                    // 演唱
                    binding.root.setVisible()
                    abortSinging()
                }
                EldeViaGameStatus.EVALUATE -> {
                    // 评分
                    binding.root.setVisible()
                    stopSinging()
                }
                EldeViaGameStatus.EVALUATE_RESULT -> {
                    // 评分结果
                    binding.root.setVisible()
                    showEvaluateResult()
                }
                else -> binding.root.setGone()
            }
        }
    }

    private fun showEvaluateResult() {
        val eldeViaInfo = eldeViaViewModel.getEldeViaInfo()
        updateSingerInfo()
        binding.singerSeat.hideSoundRipple()
        // Only OUT marks the seat as out; SUCCESS, FAIL, any other value and missing info all
        // clear the mark.
        when (eldeViaInfo?.evaluateResult) {
            EldeViaEvaluateResult.SUCCESS -> {
                // 演唱成功
                binding.singerSeat.setEvaluateOut(false)
            }
            EldeViaEvaluateResult.OUT -> {
                binding.singerSeat.setEvaluateOut(true)
            }
            EldeViaEvaluateResult.FAIL -> {
                // 演唱失败
                binding.singerSeat.setEvaluateOut(false)
            }
            else -> {
                binding.singerSeat.setEvaluateOut(false)
            }
        }
        // Scheduled for every evaluate result, after the avatar refresh and ripple hide above.
        runDelayed({
            slideOut()
        }, 2000L)
    }

    private fun updateSingerState() {
        val eldeViaInfo = eldeViaViewModel.getEldeViaInfo()
        // Missing info or a null singer hides the seat and skips the slide-in, so no empty seat is
        // animated.
        if (eldeViaInfo?.singerUid == null) {
            binding.root.setGone()
        } else {
            binding.root.setVisible()
            updateSingerInfo()
            binding.singerSeat.hideSoundRipple()
            binding.singerSeat.setEvaluateOut(false)
            slideIn()
        }
    }

    private fun bindListeners() {
        binding.singerSeat.setOnClickListener {
            showUserInfoDialog()
        }
    }

    fun stopSinging() {
        val eldeViaInfo = eldeViaViewModel.getEldeViaInfo()
        val singerId = eldeViaInfo?.singerUid
        updateSingerInfo()
        binding.singerSeat.hideSoundRipple()
        binding.singerSeat.setEvaluateOut(false)
    }

    /**
     * Runs on SINGER_SING and is the only path that shows the sound ripple; the evaluate and
     * result states hide it again.
     */
    fun abortSinging() {
        val eldeViaInfo = eldeViaViewModel.getEldeViaInfo()
        val singerId = eldeViaInfo?.singerUid
        updateSingerInfo()
        binding.singerSeat.showSoundRipple()
        binding.singerSeat.setEvaluateOut(false)
    }

    fun slideIn() {
        // 从屏幕右侧滑入
        val transitionWidth = if (DensityUtil.isRtl()) -screenWidth.toFloat() else screenWidth.toFloat()
        ObjectAnimator.ofFloat(binding.singerSeat, View.TRANSLATION_X, transitionWidth, 0f)
            .setDuration(600)
            .start()
        binding.singerSeat.showAvatarFrame()
    }

    fun slideOut() {
        // The frame is hidden before the move, mirroring slideIn, which shows it once the entry
        // animation has started.
        binding.singerSeat.hideAvatarFrame()
        // The exit side is the opposite of the entry side: with a width of 1080, left-to-right
        // layouts go to -1080, off the left edge.
        val transitionWidth = if (DensityUtil.isRtl()) screenWidth.toFloat() else -screenWidth.toFloat()
        ObjectAnimator.ofFloat(binding.singerSeat, View.TRANSLATION_X, 0f, transitionWidth)
            .setDuration(600)
            .start()
    }

    fun updateSingerInfo() {
        // 更新演唱者坑位信息
        val eldeViaInfo = eldeViaViewModel.getEldeViaInfo()
        // Missing info and a null uid both become 0, which the check below treats as no singer and
        // clears the avatar.
        val singerId = eldeViaInfo?.singerUid ?: 0L
        if (singerId <= 0) {
            binding.singerSeat.setSinger(null)
            return
        }
        val userInfo = ProfileModule.getUserInfo(singerId)
        if (userInfo == null) {
            // Cache miss: the single uid is requested, and the avatar is set when the result
            // arrives, using that uid's url or null if the uid is absent or the request fails.
            profileViewModel?.getUsersInfoByUid(setOf(singerId), true, null)?.observe(viewLifecycleOwner) {
                when (it) {
                    is Result2.Success -> {
                        binding.singerSeat.setSinger(it.data[singerId]?.url)
                    }
                    is Result2.Failure -> {
                        binding.singerSeat.setSinger(null)
                    }
                }
            }
        } else {
            binding.singerSeat.setSinger(userInfo.url)
        }
    }

    fun showUserInfoDialog() {
        // Needs the host activity for its fragment manager; it returns without effect when there
        // is no activity, no singer or no registered route.
        val context = hostActivity ?: return
        val eldeViaInfo = eldeViaViewModel.getEldeViaInfo()
        val uid = eldeViaInfo?.singerUid ?: return
        val dialog = Router.instance.createInstanceByPath<BaseDialogFragment>("/room/room_user_info_fragment") ?: return
        dialog.arguments = Bundle().apply {
            // The routed dialog gets the singer's uid under the "extra_uid" key.
            putLong("extra_uid", uid)
        }
        dialog.show(context.supportFragmentManager)
    }

    override fun onCreate() {
        super.onCreate()
        bindListeners()
        // Status updates reach the seat only after this registration, and only while the view
        // lifecycle is active.
        observeGameStatus()
    }
}
