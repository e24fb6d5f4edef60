/*
 * A FrameLayout hosting one SendGiftNoticeView that slides in from the start side, holds for 3 s,
 * then slides across while fading out. play loads the gift icon through the image service first
 * and shows the notice only when the load reports onKeyTrimmed. showNoticeDirectly skips the load
 * and the entrance: it updates the combo count and runs only the exit leg. playing, playingNotice
 * and leaving let callers see where a notice stands. A 4 s timeout and detaching from the window
 * both call stop to reset everything.
 */
package com.lanlatix.weparty.module.gift.effect

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import app.common.data.lazyUnsynchronized as lazyUnsync
import app.image.listener.Trimmable
import activity.setGone
import activity.setVisible
import com.lanlatix.frame.image.getImageService as imageService
import com.lanlatix.frame.util.DensityUtil

class SendGiftNoticeEffectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * onSuccess receives the finished notice's comboFlag, which may be null. onError receives 100
     * for a null notice, or 201 when the icon load calls reset.
     */
    interface SendGiftNoticeCallback {
        fun onSuccess(flag: String?)
        fun onError(err: Int)
    }

    private val sendGiftNoticeView: SendGiftNoticeView by lazyUnsync {
        SendGiftNoticeView(context)
    }

    var playing = false
        private set

    var playingNotice: SendGiftNotice? = null

    /**
     * Null when nothing is playing or when the playing notice has no gift notify.
     */
    val playingNoticeKey
        get() = playingNotice?.sendGiftNotify?.comboFlag

    /**
     * True from the moment the exit leg is scheduled, including its 3 s hold, until that leg ends
     * or stop runs.
     */
    var leaving = false
        private set

    // Stops the notice if its animations do not finish in time.
    private val timeoutRunnable by lazyUnsync {
        Runnable {
            stop()
        }
    }

    init {
        // Kept transparent until showNotice has placed it off-screen, so it never flashes at its
        // resting position.
        sendGiftNoticeView.alpha = 0f
        addView(sendGiftNoticeView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        val lp = (sendGiftNoticeView.layoutParams as LayoutParams).apply {
            gravity = Gravity.START
        }
        sendGiftNoticeView.layoutParams = lp
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    fun play(param: SendGiftNotice?, callback: SendGiftNoticeCallback?) {
        if (param == null) {
            callback?.onError(100)
            return
        }
        // State is set before the image load, so callers see the notice as playing while the icon
        // is still being fetched.
        playing = true
        playingNotice = param
        leaving = false
        imageService().loadImage(param.giftIcon, object : Trimmable {
            override fun reset() {
                playing = false
                playingNotice = null
                callback?.onError(201)
            }

            override fun onKeyTrimmed(url: String) {
                showNotice(param, callback)
            }
        })
    }

    private fun showNotice(
        param: SendGiftNotice,
        callback: SendGiftNoticeCallback?
    ) {
        removeCallbacks(timeoutRunnable)
        // Enter 200 ms, plus hold 3000 ms, plus exit 200 ms, gives 3400 ms. On a normal run the
        // final end action removes this 4 s timeout before it fires. Removing first keeps only one
        // timeout pending.
        postDelayed(timeoutRunnable, 4_000L)
        sendGiftNoticeView.bindNotice(
            param.fromMember,
            param.toMember,
            param.sendBackpackItemNotify,
            param.sendGiftNotify,
            param,
        )
        // Offsets are computed in a posted block, so sendGiftNoticeView.width reflects the content
        // bound just above.
        sendGiftNoticeView.post {
            // Example: with a parent 1080 px wide and a child 600 px wide in LTR, the child enters
            // from -600 and leaves to 480, ending right-aligned while fading. In RTL it enters
            // from 1680 and leaves to -480.
            var enterTransStart = -sendGiftNoticeView.width.toFloat()
            var leaveTransEnd = (width - sendGiftNoticeView.width).toFloat()
            if (DensityUtil.isRtl()) {
                enterTransStart = (width + sendGiftNoticeView.width).toFloat()
                leaveTransEnd = -leaveTransEnd
            }
            sendGiftNoticeView.translationX = enterTransStart
            sendGiftNoticeView.alpha = 1f
            sendGiftNoticeView.setVisible()
            sendGiftNoticeView.animate()
                .translationX(0f)
                .setDuration(200L)
                .setStartDelay(0)
                .withEndAction {
                    leaving = true
                    sendGiftNoticeView.animate()
                        .translationX(leaveTransEnd)
                        .alpha(0f)
                        .setDuration(200L)
                        .setStartDelay(3000L)
                        .withEndAction {
                            removeCallbacks(timeoutRunnable)
                            playing = false
                            leaving = false
                            playingNotice = null
                            callback?.onSuccess(param.sendGiftNotify?.comboFlag)
                        }
                        .start()
                }
                .start()
        }
    }

    /**
     * Cancelling the animator skips the pending withEndAction blocks, so no callback is invoked
     * after stop.
     */
    fun stop() {
        playing = false
        playingNotice = null
        leaving = false
        sendGiftNoticeView.setGone()
        removeCallbacks(timeoutRunnable)
        sendGiftNoticeView.animate().cancel()
    }

    /**
     * A null notice returns without calling the callback. This method does not set playing. It
     * cancels any running animation, skipping its end action and therefore that notice's callback,
     * then starts the exit leg from translation 0.
     */
    fun showNoticeDirectly(param: SendGiftNotice?, callback: SendGiftNoticeCallback?) {
        if (param == null) {
            return
        }
        sendGiftNoticeView.animate().cancel()
        removeCallbacks(timeoutRunnable)
        postDelayed(timeoutRunnable, 4_000L)
        playingNotice = param
        sendGiftNoticeView.showComboCount(
            param.sendBackpackItemNotify,
            param.sendGiftNotify,
        )
        var enterTrans = 0f
        // Uses the current widths directly, without posting, because the view is assumed to be
        // already laid out from an earlier show.
        var leaveTrans = (width - sendGiftNoticeView.width).toFloat()
        if (DensityUtil.isRtl()) {
            leaveTrans = -leaveTrans
        }
        sendGiftNoticeView.translationX = enterTrans
        sendGiftNoticeView.alpha = 1f
        sendGiftNoticeView.setVisible()
        leaving = true
        sendGiftNoticeView.animate()
            .translationX(leaveTrans)
            .alpha(0f)
            .setDuration(200L)
            .setStartDelay(3000L)
            .withEndAction {
                removeCallbacks(timeoutRunnable)
                playing = false
                leaving = false
                playingNotice = null
                callback?.onSuccess(param.sendGiftNotify?.comboFlag)
            }
            .start()
    }

}
