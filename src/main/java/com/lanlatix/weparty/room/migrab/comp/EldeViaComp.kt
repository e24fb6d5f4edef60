/*
 * Drives the mic-grab game's button, singing light and result animation from the game status
 * LiveData. onCreate hides the button and installs the SVGA callback, then a single status
 * observer decides per status which views show and which button countdown runs. Countdowns end in
 * grabMic or singFinish, which observe the view model's grab and seat result LiveData and show
 * failures through showResult. The result animation picks a success or fail asset; its loggers
 * play the matching sound on logFinish, and the shared callback hides the view when playback
 * finishes.
 */
package com.lanlatix.weparty.room.migrab.comp

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.room.binding.EldeViaButtonBinding
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.module.eldevia.EldeViaModule
import com.lanlatix.weparty.module.eldevia.data.EldeViaEvaluateResult
import com.lanlatix.weparty.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.weparty.module.eldevia.data.EldeViaSound
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.R
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.WenextSvgaView
import com.opensource.svgaplayer.control.RequestLogger
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.media.data.SongInfo
import app.util.resource.ResourceUtil
import statusbar.StatusBarUtil
import svga.entity.SvgaInfo
import viewmodel.ToastHelper.showResult
import activity.setGone
import activity.setVisible
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

class EldeViaComp(
    lifecycleOwner: LifecycleOwner,
    private val viewModelOwner: ViewModelStoreOwner?,
    private val vSingingLight: View,
    private val eldeViaButtonBinding: EldeViaButtonBinding,
    private val evaluateEffectView: WenextSvgaView,
    private val callback: SingFinishListener
) : ViewComponent(lifecycleOwner) {

    /**
     * Built lazily on first use, falling back to the component's own viewModelStoreOwner when none
     * is passed in; the result is nullable, so every use goes through safe calls.
     */
    private val eldeViaViewModel by lazyUnsynchronized {
        EldeViaModule.observeEldeVia(viewModelOwner ?: viewModelStoreOwner)
    }

    private fun initViews() {
        eldeViaButtonBinding.root.setGone()
        // Playback callbacks go through SvgaCallbackProxy, where only onFinished does real work.
        evaluateEffectView.callback = SvgaCallbackProxy(this)
    }

    private fun observeViewModel() {
        // Every branch sets both the button and the singing light, so their visibility follows the
        // latest status alone; the try and update helpers may then hide the button again.
        eldeViaViewModel?.getGameStatusLive()?.observe(viewLifecycleOwner) {
            when (it) {
                EldeViaGameStatus.NONE -> {
                    eldeViaButtonBinding.root.setGone()
                    vSingingLight.setGone()
                }
                EldeViaGameStatus.GRAB_MIC_COUNT_DOWN -> {
                    eldeViaButtonBinding.root.setVisible()
                    vSingingLight.setGone()
                    tryGrabMicOnReady()
                }
                EldeViaGameStatus.GRAB_MIC -> {
                    eldeViaButtonBinding.root.setVisible()
                    vSingingLight.setGone()
                    tryGrabMicOnGrab()
                }
                EldeViaGameStatus.GRAB_MIC_RESULT -> {
                    eldeViaButtonBinding.root.setGone()
                    vSingingLight.setGone()
                    // With no singer uid at this step the fail animation plays at once; with a
                    // singer, the result waits for EVALUATE_RESULT.
                    if (eldeViaViewModel?.getEldeViaInfo()?.singerUid == null) {
                        showEvaluateResult(false)
                    }
                }
                EldeViaGameStatus.SINGER_SING -> {
                    eldeViaButtonBinding.root.setVisible()
                    vSingingLight.setVisible()
                    updateSingerView()
                }
                EldeViaGameStatus.EVALUATE -> {
                    eldeViaButtonBinding.root.setGone()
                    vSingingLight.setGone()
                }
                EldeViaGameStatus.EVALUATE_RESULT -> {
                    eldeViaButtonBinding.root.setGone()
                    vSingingLight.setGone()
                    // Any result other than SUCCESS, including missing info, counts as failure.
                    val success = eldeViaViewModel?.getEldeViaInfo()?.evaluateResult == EldeViaEvaluateResult.SUCCESS
                    showEvaluateResult(success)
                }
                else -> {
                    eldeViaButtonBinding.root.setGone()
                    vSingingLight.setGone()
                }
            }
        }
    }

    private fun updateSingerView() {
        val grabModel = eldeViaViewModel?.getEldeViaInfo()
        // Only the current user as singer gets the finish countdown; everyone else has the button
        // hidden again, even though the SINGER_SING branch just made it visible.
        if (grabModel != null && grabModel.singerUid == ProfileModule.getMyUid()) {
            countDownToFinish(grabModel.songInfo, grabModel.singCountdown)
        } else {
            eldeViaButtonBinding.root.setGone()
        }
    }

    // 唱歌状态开始倒计时
    // countDown 为空或为 0 时从头开始倒计时
    fun countDownToFinish(songInfo: SongInfo?, countDown: Long?) {
        // Shows the button itself, since this public method can run apart from updateSingerView.
        eldeViaButtonBinding.root.setVisible()
        // 取第二段歌词的时长
        val lastLineLyricDelta = songInfo?.lyricInfos?.getOrNull(1)?.duration ?: 0L
        // A nonzero countDown resumes midway: elapsed is the smaller of countDown and the lyric
        // duration, and the third argument is what remains, floored at 0; duration 10000 with
        // countDown 4000 gives 4000 and 6000, while countDown 15000 gives 10000 and 0.
        if (countDown != null && countDown != 0L) {
            val elapsed = minOf(countDown, lastLineLyricDelta)
            eldeViaButtonBinding.btnEldeVia.startCountdown(elapsed, ResourceUtil.getString(R.string.room_mic_grab_button_finish), maxOf(lastLineLyricDelta - elapsed, 0L), elapsed) {
                // The trailing lambda leads to singFinish, which notifies the listener and waits
                // for the seat result.
                singFinish()
            }
        } else {
            eldeViaButtonBinding.btnEldeVia.startCountdown(0, ResourceUtil.getString(R.string.room_mic_grab_button_finish), lastLineLyricDelta, 0) {
                singFinish()
            }
        }
    }

    // 抢麦状态开始倒计时
    private fun countDownToGrabOnGrab() {
        eldeViaButtonBinding.root.setVisible()
        // A missing grabCountdown becomes 0 and a negative one is clamped to 0 before it is passed
        // on.
        val grabCountdown = eldeViaViewModel?.getEldeViaInfo()?.grabCountdown ?: 0L
        eldeViaButtonBinding.btnEldeVia.startCountdown(0, ResourceUtil.getString(R.string.room_mic_grab_button_grab), maxOf(grabCountdown, 0L), 0) {
            grabMic()
        }
    }

    // 准备状态开始倒计时
    private fun countDownToGrabOnReady() {
        eldeViaButtonBinding.root.setVisible()
        // The ready phase passes the fixed value 3 first and 0 for the rest, unlike the grab
        // phase, which passes the view model's grabCountdown as the third argument.
        eldeViaButtonBinding.btnEldeVia.startCountdown(3, ResourceUtil.getString(R.string.room_mic_grab_button_grab), 0, 0) {
            grabMic()
        }
    }

    private fun grabMic() {
        // Failures are shown through ToastHelper.showResult; other results cause no visible change
        // here.
        eldeViaViewModel?.getGrabResultLive()?.observe(viewLifecycleOwner) {
            if (it is Result2.Failure) {
                showResult(it)
            } else {
                val success = it is Result2.Success
            }
        }
    }

    private fun tryGrabMicOnGrab() {
        // Grabbing needs health above 0; with no user game info the check is false and the button
        // is hidden.
        val canGrab = eldeViaViewModel?.getUserGameInfo()?.let { it.health > 0 } ?: false
        if (canGrab) {
            countDownToGrabOnGrab()
        } else {
            eldeViaButtonBinding.root.setGone()
        }
    }

    /**
     * Same health check as tryGrabMicOnGrab, but it starts the ready-phase countdown.
     */
    private fun tryGrabMicOnReady() {
        val canGrab = eldeViaViewModel?.getUserGameInfo()?.let { it.health > 0 } ?: false
        if (canGrab) {
            countDownToGrabOnReady()
        } else {
            eldeViaButtonBinding.root.setGone()
        }
    }

    private fun singFinish() {
        // The listener is told first, then a loading dialog shows, only when the host is a
        // BaseActivity, and is dismissed when the seat result arrives.
        callback.onClickSingFinish()
        (hostActivity as? BaseActivity)?.showLoadingDialog()
        eldeViaViewModel?.getSeatResultLive()?.observe(viewLifecycleOwner) {
            (hostActivity as? BaseActivity)?.dismissLoadingDialog()
            if (it is Result2.Failure) {
                showResult(it)
            } else {
                val success = it is Result2.Success
            }
        }
    }

    private fun showEvaluateResult(success: Boolean) {
        if (success) {
            // The effect view must sit in a ConstraintLayout or this cast throws; success uses no
            // top margin and a 300:340 ratio, while fail drops below the status bar with a 300:250
            // ratio.
            evaluateEffectView.layoutParams = (evaluateEffectView.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = 0
                dimensionRatio = "300:340"
            }
            evaluateEffectView.setVisible()
            // The sound is tied to the logger: SvgaEvaluateSuccessCallback plays the success sound
            // when logFinish is reported.
            evaluateEffectView.setAsset("mic_grab_evaluate_success.svga", logger = SvgaEvaluateSuccessCallback())
        } else {
            evaluateEffectView.layoutParams = (evaluateEffectView.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = StatusBarUtil.getStatusBarHeight(requireHostActivity())
                dimensionRatio = "300:250"
            }
            evaluateEffectView.setVisible()
            evaluateEffectView.setAsset("mic_grab_evaluate_fail.svga", logger = SvgaEvaluateFailCallback())
        }
    }

    /**
     * Views are set up before the observer is attached, so the first status update finds the
     * callback installed and the button already hidden.
     */
    override fun onCreate() {
        super.onCreate()
        initViews()
        observeViewModel()
    }

    /**
     * Handles onFinished directly and forwards the other four SVGACallback calls to a dynamic
     * proxy whose handler does nothing.
     */
    class SvgaCallbackProxy(private val comp: EldeViaComp) : SVGACallback {

        object ProxyCallbackHandler : InvocationHandler {
            @Suppress("UNUSED_PARAMETER")
            fun ignoreCall(proxy: Any?, method: Method?, args: Array<out Any>?) {
                // ignore
            }

            /**
             * Returns Unit for every call; the forwarded callback methods return nothing, so the
             * value is never used.
             */
            override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?): Any? {
                ignoreCall(proxy, method, args)
                return Unit
            }
        }

        private val delegate = Proxy.newProxyInstance(
            SVGACallback::class.java.classLoader,
            arrayOf(SVGACallback::class.java),
            ProxyCallbackHandler
        ) as SVGACallback


        override fun onFinished() {
            // Hides the effect view after both success and fail animations, since both play on
            // this view with this callback.
            comp.evaluateEffectView.setGone()
        }

        override fun onStep(frame: Int, percentage: Double) {
            delegate.onStep(frame, percentage)
        }

        override fun onRepeat() {
            delegate.onRepeat()
        }

        override fun onPause() {
            delegate.onPause()
        }

        override fun onStart() {
            delegate.onStart()
        }
    }

    /**
     * Plays the success sound once the animation request reports finish; it does not wait for
     * playback to end.
     */
    class SvgaEvaluateSuccessCallback : RequestLogger {
        override fun logFinish(requestId: String?, finish: SvgaInfo?) {
            EldeViaModule.playSound(EldeViaSound.EVALUATE_SUCCESS)
        }
    }

    /**
     * Same as the success logger, but plays the fail sound.
     */
    class SvgaEvaluateFailCallback : RequestLogger {
        override fun logFinish(requestId: String?, finish: SvgaInfo?) {
            EldeViaModule.playSound(EldeViaSound.EVALUATE_FAIL)
        }
    }
}
