/*
 * Plays one gift notice as a timed slide-and-fade animation. loadGiftIcon marks the view busy and
 * loads the gift icon through the image service. On success, showGift fills the inner
 * SendGiftNoticeView and posts the animation so it runs after layout; on failure, the busy flag is
 * cleared and the callback gets an error. The playing flag is shared by the load, the animation
 * listener, the timeout runnable and stopAnimation, and isPlaying exposes it so a parent can pick
 * an idle view.
 */
package com.lanlatix.weparty.room.gift.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import com.lanlatix.frame.image.getImageService as imageService
import com.lanlatix.frame.util.DensityUtil
import imageload.ImageLoadCallback
import lazyutil.LazyFactory

class SendGiftNoticeEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * In the shown code, onError gets 100 for a null item and 201 for a failed icon load.
     */
    interface Callback {
        fun onComplete()
        fun onError(error: Int)
    }

    private val sendGiftNoticeView by LazyFactory.create {
       SendGiftNoticeView(context)
    }


    private var currentAnimator: AnimatorSet? = null

    val isPlaying: Boolean
        get() = playing

    /**
     * This is the two-second guard posted by showGift. The three phases total 1900 ms and their
     * end removes it, so it cancels only a notice that has not finished by then.
     */
    private val timeoutRunnable by LazyFactory.create {
        Runnable {
            stopAnimation()
        }
    }

    init {
        // The notice starts transparent, so nothing shows until the first phase fades it in.
        sendGiftNoticeView.alpha = 0f
        addView(sendGiftNoticeView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        (sendGiftNoticeView.layoutParams as LayoutParams).apply {
            gravity = Gravity.CENTER
            sendGiftNoticeView.layoutParams = this
        }
    }

    /**
     * playing is set before the asynchronous load, so a parent queue sees this view as busy at
     * once and does not hand it a second notice meanwhile.
     */
    fun loadGiftIcon(giftNotice: GiftNoticeItem?, callback: Callback?) {
        if (giftNotice == null) {
            callback?.onError(100)
            return
        }
        playing = true
        imageService().load(giftNotice.giftIcon, object : ImageLoadCallback {
            override fun onSuccess(bitmap: Bitmap) {
                super.onSuccess(bitmap)
                showGift(giftNotice, callback)
            }

            override fun onFailure() {
                super.onFailure()
                playing = false
                currentGift = null
                callback?.onError(201)
            }
        })
    }


    private var playing: Boolean = false

    /**
     * Cancelling an AnimatorSet also calls onAnimationEnd on Android. A timeout or stopAnimation
     * therefore still clears playing and calls onComplete, which lets the caller's queue advance.
     */
    private class AnimationListener(private val view: SendGiftNoticeEffectView, private val callback: Callback?) : AnimatorListenerAdapter() {

        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            view.removeCallbacks(view.timeoutRunnable)
            view.playing = false
            callback?.onComplete()
        }
    }

    private var currentGift: GiftNoticeItem? = null

    fun showGift(giftNotice: GiftNoticeItem, callback: Callback?) {
        postDelayed(timeoutRunnable, 2 * 1000L)
        sendGiftNoticeView.showGiftNotice(
            giftIconUrl = giftNotice.giftIcon,
            count = giftNotice.count,
            fromMember = giftNotice.fromMember,
            toMember = giftNotice.toMember, batchGiftBoardInfo = giftNotice.batchInfo
        )

        sendGiftNoticeView.layoutParams = (sendGiftNoticeView.layoutParams as LayoutParams).apply {
            leftMargin = 0
            rightMargin = 0
        }
        sendGiftNoticeView.visibility = VISIBLE
        sendGiftNoticeView.alpha = 0f
        // Posting defers the animation until after layout, so playNoticeAnimation reads the
        // measured widths instead of zero.
        sendGiftNoticeView.post {
            playNoticeAnimation(callback)
        }
    }

    private fun playNoticeAnimation(callback: Callback?) {
        val w = sendGiftNoticeView.width
        val pw = width
        // startX is the distance from the centered position to the parent's left edge. With parent
        // width 400 and notice width 200, startX is 100, so phase one slides by -100 and the
        // notice sits flush left. Phase three then moves it to -(200 + 8dp).
        var startX = (pw - w) / 2f
        val endExtra = DensityUtil.dp(8f)
        var endX = (w + endExtra).toFloat()

        // Mirror the slide direction for right-to-left layouts
        if (DensityUtil.isRtl()) {
            startX = -startX
            endX = -endX
        }

        val phase = ObjectAnimator.ofPropertyValuesHolder(sendGiftNoticeView,
            PropertyValuesHolder.ofFloat("translationX", 0f, -startX),
            PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
        ).setDuration(200)
        // The 1f-to-1f alpha makes this phase a 1.5 s hold between the slide-in and the slide-out.
        val phase2 = ObjectAnimator.ofPropertyValuesHolder(sendGiftNoticeView,
            PropertyValuesHolder.ofFloat("alpha", 1f, 1f)
        ).setDuration(1500L)
        val phase3 = ObjectAnimator.ofPropertyValuesHolder(sendGiftNoticeView,
            PropertyValuesHolder.ofFloat("translationX", -startX, -endX),
            PropertyValuesHolder.ofFloat("alpha", 1f, 0f)
        ).setDuration(200L)
        currentAnimator = AnimatorSet().apply {
            playSequentially(phase, phase2, phase3)
            addListener(AnimationListener(this@SendGiftNoticeEffectView, callback))
            start()
        }
    }

    /**
     * The notice is hidden here; showGift sets it visible again for the next item.
     */
    fun stopAnimation() {
        playing = false
        removeCallbacks(timeoutRunnable)
        currentAnimator?.cancel()
        sendGiftNoticeView.visibility = GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }
}
