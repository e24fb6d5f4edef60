/*
 * Plays a user-entry effect inside a FrameLayout that stacks a banner view and an effect view
 * pinned to the bottom. play() accepts only a UserEnterSource. When the source asks for the banner
 * alone, the banner slides in, waits and slides out through chained view animations. Otherwise the
 * file path chooses SVGA or MP4 playback, and an optional banner fades or slides in alongside it.
 * Completion and errors pass through wrapper callbacks that notify the source's own enter callback
 * before the caller's, and stop() cancels the shared animator-set fields.
 */
package com.lanlatix.weparty.effect

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import com.lanlatix.frame.aab.util.aabString
import com.lanlatix.frame.effect.svga.data.PathType
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.effect.view.GiftEffectView
import com.lanlatix.frame.util.dpToPx
import com.lanlatix.frame.util.isRtl
import com.lanlatix.frame.util.screenWidthPx
import com.lanlatix.weparty.entereffect.export.R
import com.lanlatix.weparty.view.UserEnterBannerView
import effectcallback.EffectCallback
import effectsource.MediaSource
import lazydelegate.lazyNone
import svgasource.SvgaSource
import userenter.UserEnterSource
import videosource.VideoSource

class CarEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), GiftEffectView {

    private val effectView: EffectView by lazyNone { EffectView(context) }
    private val enterBannerView: UserEnterBannerView by lazyNone { UserEnterBannerView(context) }
    private val screenWidth: Int by lazyNone { screenWidthPx() }

    private var enterAnimatorSet: AnimatorSet? = null
    private var leaveAnimatorSet: AnimatorSet? = null

    /**
     * The banner starts fully transparent and is added first, so the effect view, added second, is
     * drawn above it; the effect area is 667dp tall and anchored to the bottom edge.
     */
    init {
        enterBannerView.alpha = 0f
        addView(enterBannerView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(effectView, ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(667f))
        (effectView.layoutParams as LayoutParams).let {
            it.gravity = Gravity.BOTTOM
            effectView.layoutParams = it
        }
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun isVisibility(): Boolean {
        return visibility == VISIBLE
    }

    override fun pause() {
        effectView.pause()
    }

    override fun play(source: MediaSource<out GiftEffectView>?, callback: EffectCallback?) {
        // Any other source type is reported as error 100 and nothing is shown.
        val src = source as? UserEnterSource
        if (src == null) {
            callback?.onError(100)
            return
        }
        val showEnter = src.hasEnterBanner()
        if (showEnter) {
            enterBannerView.showUserEnter(src.getUser(), R.string.enter_effect_enter.aabString())
        }

        // This is the off-screen start offset: with a 1080px screen in left-to-right layout, the
        // banner enters from +1080 and later leaves toward -1080; right-to-left layout flips both
        // signs.
        val direction = if (isRtl()) -screenWidth.toFloat() else screenWidth.toFloat()
        if (src.shouldShowBanner() && showEnter) {
            // Banner only: slide in, hold for 3s, slide out
            enterBannerView.isVisible = true
            enterBannerView.alpha = 1f
            (enterBannerView.layoutParams as LayoutParams).let {
                it.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                it.topMargin = src.getTopMargin()
                enterBannerView.layoutParams = it
            }
            enterBannerView.translationX = direction
            enterBannerView.animate()
                .translationX(0f)
                .setDuration(200)
                .withEndAction {
                    // This step sets no target property, so it only waits out its duration before
                    // the slide-out starts.
                    enterBannerView.animate()
                        .setDuration(3000)
                        .withEndAction {
                            enterBannerView.animate()
                                .translationX(-direction)
                                .setDuration(200)
                                .withEndAction {
                                    enterBannerView.isVisible = false
                                    // Both the source's enter callback and the caller's are told
                                    // here; no effect file is played on this path.
                                    src.getEnterCallback()?.onComplete()
                                    callback?.onComplete()
                                }
                                .start()
                        }
                        .start()
                }.start()
            return
        }

        val path = src.getPath()
        // Without a banner, completion and errors go straight to both callbacks; with a banner,
        // this callback is replaced so they wait for the leave animation.
        var finalCallback: EffectCallback = DelegatingPlayCallback(src, callback)
        if (showEnter) {
            // A positive user duration selects the slide-plus-fade animations below; zero or less
            // selects a fade only, with the banner resting at its final spot.
            val loop = src.getUser().getDurationMs() > 0
            val enterAnimator = AnimatorSet()
            val leaveAnimator = AnimatorSet()
            (enterBannerView.layoutParams as LayoutParams).let {
                it.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                it.topMargin = src.getTopMargin()
                enterBannerView.layoutParams = it
            }
            enterBannerView.isVisible = true
            enterBannerView.alpha = 0f
            // Animators are built after the next layout pass, once the new gravity and top margin
            // apply; the leave set is created now so the chained callback holds the same instance
            // that gets filled in here.
            enterBannerView.post {
                val enterTranslate =
                    ObjectAnimator.ofFloat(
                        enterBannerView, "translationX", direction, 0f
                    ).setDuration(200)
                val enterAlpha =
                    ObjectAnimator.ofFloat(enterBannerView, "alpha", 0f, 1f).setDuration(200)
                val leaveTranslate =
                    ObjectAnimator.ofFloat(
                        enterBannerView,
                        "translationX",
                        0f,
                        -direction
                    ).setDuration(200)
                val leaveAlpha = ObjectAnimator.ofFloat(enterBannerView, "alpha", 1f, 0f)
                    .setDuration(200)

                enterAnimatorSet = enterAnimator
                leaveAnimatorSet = leaveAnimator
                if (loop) {
                    enterAnimator.playTogether(enterTranslate, enterAlpha)
                    leaveAnimator.playTogether(leaveTranslate, leaveAlpha)
                } else {
                    enterBannerView.translationX = 0f
                    enterAnimator.playTogether(enterAlpha)
                    leaveAnimator.playTogether(leaveAlpha)
                }
                // Only the enter set starts here; the leave set is started later by
                // ChainedPlayCallback when the effect ends or fails.
                enterAnimator.start()

            }
            // The banner leaves only after the effect has finished
            finalCallback = ChainedPlayCallback(leaveAnimator, src, callback)
        }

        // The file extension picks the player: .svga files draw center-cropped from a file path,
        // and .mp4 files follow the source's loop flag.
        effectView.reset()
        if (path.endsWith(".svga")) {
            effectView.playSource(
                SvgaSource(
                    path,
                    PathType.FILE,
                    scaleType = ImageView.ScaleType.CENTER_CROP,
                    callback = finalCallback
                )
            )
        } else if (path.endsWith(".mp4")) {
            effectView.playSource(
                VideoSource(
                    source = path,
                    isLoop = src.isLoop(),
                    fillMode = -2,
                    callback = finalCallback
                )
            )
        }
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun setVisibility(visible: Boolean) {
        setVisibility(if (visible) VISIBLE else GONE)
    }

    /**
     * Both the view-property chain and the animator sets are cancelled; cancelling a running
     * AnimatorSet still calls onAnimationEnd on its listeners, so a leave animation in progress
     * still delivers its completion or error.
     */
    override fun stop() {
        enterBannerView.isVisible = false
        effectView.stop()
        enterBannerView.animate().cancel()
        enterAnimatorSet?.cancel()
        leaveAnimatorSet?.cancel()
    }

    companion object {
        private const val TAG = "CarEffectView"
    }

    /**
     * Forwards each outcome unchanged, to the source's enter callback first and then to the
     * caller's.
     */
    private class DelegatingPlayCallback(
        private val enterSource: UserEnterSource,
        private val callback: EffectCallback?
    ) : EffectCallback {
        override fun onComplete() {
            enterSource.getEnterCallback()?.onComplete()
            callback?.onComplete()
        }

        override fun onError(code: Int) {
            enterSource.getEnterCallback()?.onError(code)
            callback?.onError(code)
        }
    }

    private class ChainedPlayCallback(
        private val set: AnimatorSet,
        private val enterSource: UserEnterSource,
        private val callback: EffectCallback?
    ) : EffectCallback {
        /**
         * Each call attaches a new listener and starts the leave set, so the outcome reaches the
         * callbacks only after the banner has faded or slid away.
         */
        override fun onComplete() {
            set.addListener(CompleteListener(enterSource, callback))
            set.start()
        }

        override fun onError(code: Int) {
            set.addListener(ErrorListener(enterSource, code, callback))
            set.start()
        }

        private class CompleteListener(
            private val enterSource: UserEnterSource,
            private val callback: EffectCallback?
        ) : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                enterSource.getEnterCallback()?.onComplete()
                callback?.onComplete()
            }
        }

        private class ErrorListener(
            private val enterSource: UserEnterSource,
            private val code: Int,
            private val callback: EffectCallback?
        ) : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                enterSource.getEnterCallback()?.onError(code)
                callback?.onError(code)
            }
        }
    }
}
