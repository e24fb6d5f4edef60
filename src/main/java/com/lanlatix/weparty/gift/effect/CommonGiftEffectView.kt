/*
 * Plays a two-stage gift animation inside this FrameLayout overlay. play checks that the source is
 * a GiftEffectInfo and loads its image bitmap, and on success the single stage starts. The single
 * stage grows one gift at a target view's spot, shrinks it and flies it to an end point. Its end
 * listener then launches the burst stage, which flies one copy from that point to each of several
 * target views at once. Each stage stores its AnimatorSet in animatorSet, so stop cancels
 * whichever stage is running, and the callback hears onComplete when the burst ends or when either
 * stage is cancelled.
 */
package com.lanlatix.weparty.gift.effect

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.lanlatix.frame.effect.view.GiftEffectView
import com.lanlatix.frame.image.getImageService as imageService
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.util.ViewLocationUtils
import source.MediaSource
import callback.EffectCallback
import imageload.ImageLoadCallback
import gifteffect.GiftEffectInfo

class CommonGiftEffectView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), GiftEffectView {

    // Holds the stage that is currently running. It is set to the single-stage set in
    // playSingleWithPath, then replaced by the combined burst set in playBurst, and stays null
    // until the first play.
    private var animatorSet: AnimatorSet? = null

    // Drives one burst copy. It shows the view when its set starts, and hides and removes it when
    // the set ends, whether the set finished or was cancelled, since Android calls onAnimationEnd
    // after onAnimationCancel.
    private class GiftViewAnimListener(
        private val innerGiftView: NetworkImageView,
        private val outer: CommonGiftEffectView
    ) : AnimatorListenerAdapter() {
        companion object {
            private fun removeGiftView(outer: CommonGiftEffectView, giftView: NetworkImageView) {
                outer.removeView(giftView)
            }
        }
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            innerGiftView.visibility = GONE
            // The removal is posted to the container's message queue so it runs after this
            // animator callback returns rather than inside it.
            outer.post {
                removeGiftView(outer, innerGiftView)
            }
        }

        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            innerGiftView.visibility = VISIBLE
        }

    }

    // Listens on the single-stage set and carries everything the burst needs: the origin, and the
    // point (x, y) where the single gift stopped, which becomes the burst's start.
    private class GiftAnimEndListener(
        private val innerGiftView: NetworkImageView,
        private val outer: CommonGiftEffectView,
        private val info: GiftEffectInfo,
        private val origin: IntArray,
        private val callback: EffectCallback?,
        private val x: Int,
        private val y: Int
    ) : AnimatorListenerAdapter() {
        companion object {
            private fun removeGiftView(outer: CommonGiftEffectView, giftView: NetworkImageView) {
                outer.removeView(giftView)
            }
        }

        /**
         * Set by onAnimationCancel. A cancelled AnimatorSet also reports onAnimationEnd
         * afterwards, so this flag keeps a stopped effect from going on to the burst.
         */
        private var cancelled = false

        override fun onAnimationEnd(animation: Animator) {
            outer.post {
                removeGiftView(outer, innerGiftView)
            }
            // continue with the burst towards the targets from where the single gift stopped
            if (!cancelled) startMoveAnimation(outer, info, origin, intArrayOf(x, y), callback)
        }

        override fun onAnimationStart(animation: Animator) {
            // The view was added as GONE in playSingleWithPath, so it appears only once the set
            // starts.
            innerGiftView.visibility = VISIBLE
        }

        override fun onAnimationCancel(animation: Animator) {
            cancelled = true
            // The burst will not run after a cancel, so the callback is told here that the effect
            // is over.
            callback?.onComplete()
        }
    }

    // Attached to the combined burst set. It reports onComplete on a normal end and on a cancel.
    private class CompletionListener(private val callback: EffectCallback?) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            callback?.onComplete()
        }

        override fun onAnimationCancel(animation: Animator) {
            callback?.onComplete()
        }
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun isVisibility(): Boolean {
        return this.visibility == VISIBLE
    }

    // Fails with 100 when the source is not a GiftEffectInfo and with 201 when the bitmap cannot
    // be loaded. The loaded bitmap is not used here, because the gift views load the image by URL
    // again, so the load only decides whether the animation starts.
    override fun play(source: MediaSource<out GiftEffectView>?, callback: EffectCallback?) {
        val info = source as? GiftEffectInfo
        if (info == null) {
            callback?.onError(100)
            return
        }
        imageService().loadBitmap(info.imageUrl, object : ImageLoadCallback {
            override fun onLoaded(bitmap: Bitmap) {
                super.onLoaded(bitmap)
                playSingle(this@CommonGiftEffectView, info, callback)
            }

            override fun onFailed() {
                super.onFailed()
                callback?.onError(201)
            }
        })
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun setMute(mute: Boolean) {
        super.setMute(mute)
    }

    override fun setVisibility(visible: Boolean) {
        visibility = if (visible) VISIBLE else GONE
    }

    // Cancels only the set stored in animatorSet, so it stops the single stage or the burst,
    // whichever was started last.
    override fun stop() {
        animatorSet?.cancel()
    }

    // Does nothing; running animators keep going.
    override fun pause() {}

    private fun playBurst(
        info: GiftEffectInfo,
        origin: IntArray,
        start: IntArray,
        callback: EffectCallback?
    ) {
        // Every returned view gets its own gift copy; if the list is empty, no child sets are
        // built.
        val views = info.targetViewsProvider.invoke(info.targetsKey)
        val sets = ArrayList<AnimatorSet>(views.size)
        // one gift copy per target view, all flying out of the same start point
        views.forEach {
            val giftView = NetworkImageView(context)
            giftView.scaleType = ImageView.ScaleType.FIT_XY
            giftView.setImageUrl(info.imageUrl)
            this@CommonGiftEffectView.addView(giftView, LayoutParams(info.size, info.size))
            val location = ViewLocationUtils.getLocation(it)
            // Centres the copy on the target. With the target at (500, 300), origin (100, 50) and
            // size 80, the copy lands at x = 500 - 100 - 40 = 360 and y = 300 - 50 - 40 = 210.
            val x = location[0] - origin[0] - info.size / 2
            val y = location[1] - origin[1] - info.size / 2
            val xAnim = PropertyValuesHolder.ofFloat("x", start[0].toFloat(), x.toFloat())
            val yAnim = PropertyValuesHolder.ofFloat("y", start[1].toFloat(), y.toFloat())
            // Starts at scale 2, the scale the single stage ends at, so the hand-off has no jump
            // in size.
            val scaleXAnim = PropertyValuesHolder.ofFloat("scaleX", 2f, 0.7f)
            val scaleYAnim = PropertyValuesHolder.ofFloat("scaleY", 2f, 0.7f)
            val moveAnimator = ObjectAnimator.ofPropertyValuesHolder(giftView, xAnim, yAnim, scaleXAnim, scaleYAnim)
            moveAnimator.duration = 800L
            moveAnimator.interpolator = AccelerateDecelerateInterpolator()

            val scaleXAnim1 = PropertyValuesHolder.ofFloat("scaleX", 0.7f, 1f)
            val scaleYAnim1 = PropertyValuesHolder.ofFloat("scaleY", 0.7f, 1f)
            val elasticScale = ObjectAnimator.ofPropertyValuesHolder(giftView, scaleXAnim1, scaleYAnim1)
            elasticScale.duration = 240
            val scaleXAnim2 = PropertyValuesHolder.ofFloat("scaleX", 1f, 0f)
            val scaleYAnim2 = PropertyValuesHolder.ofFloat("scaleY", 1f, 0f)
            val scaleDisappear = ObjectAnimator.ofPropertyValuesHolder(giftView, scaleXAnim2, scaleYAnim2)
            scaleDisappear.duration = 400L
            val set = AnimatorSet()
            // Each copy moves (800 ms), then grows elastically to 1 (240 ms), then shrinks to 0
            // (400 ms), for 1440 ms in all.
            set.play(moveAnimator).before(elasticScale)
            set.play(elasticScale).before(scaleDisappear)
            set.addListener(GiftViewAnimListener(giftView, this))
            sets.add(set)
        }
        val animatorSet = AnimatorSet()
        this.animatorSet = animatorSet
        // The first set becomes the builder anchor and every later set is added with with(), so
        // all copies play at the same time and the combined set ends when the last one does.
        var builder: AnimatorSet.Builder? = null
        for (index in sets.indices) {
            if (index == 0) {
                builder = animatorSet.play(sets[index])
            } else {
                builder?.with(sets[index])
            }
        }
        animatorSet.addListener(CompletionListener(callback))
        animatorSet.start()
    }

    private fun playSingleWithPath(
        info: GiftEffectInfo,
        callback: EffectCallback?
    ) {
        val giftView = NetworkImageView(context)
        giftView.scaleType = ImageView.ScaleType.FIT_XY
        // Hidden until the set starts; GiftAnimEndListener.onAnimationStart makes it visible.
        giftView.visibility = GONE
        giftView.setImageUrl(info.imageUrl)
        this@CommonGiftEffectView.addView(giftView, LayoutParams(info.size, info.size))
        val view = info.targetViewProvider.invoke(info.targetKey)
        val origin = info.startPositionProvider.invoke()
        val targetLocation = ViewLocationUtils.getLocation(view)
        val endPair = info.endPositionProvider.invoke()
        // The single gift starts centred on the target view returned for targetKey and heads for
        // the point from endPositionProvider, with both points offset by origin and half the size.
        val startX = targetLocation[0] - origin[0] - (info.size) / 2
        val startY = targetLocation[1] - origin[1] - (info.size) / 2
        val endX = endPair[0]
        val endY = endPair[1]
        val appearanceEndX = endX - origin[0] - info.size / 2
        val appearanceEndY = endY - origin[1] - info.size / 2

        val appearanceScaleXAnim = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f)
        val appearanceScaleYAnim = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f)
        val effectAppearanceAnimator = ObjectAnimator.ofPropertyValuesHolder(giftView, appearanceScaleXAnim, appearanceScaleYAnim)
        effectAppearanceAnimator.duration = 400L
        val therapyScaleXAnim = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.7f)
        val therapyScaleYAnim = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.7f)
        val giftTherapyAnimator = ObjectAnimator.ofPropertyValuesHolder(giftView, therapyScaleXAnim, therapyScaleYAnim)
        giftTherapyAnimator.duration = 240
        // Placed at the start point up front because the first two animators change only scale,
        // not position.
        giftView.x = startX.toFloat()
        giftView.y = startY.toFloat()
        val xAnim = PropertyValuesHolder.ofFloat("x", startX.toFloat(), appearanceEndX.toFloat())
        val yAnim = PropertyValuesHolder.ofFloat("y", startY.toFloat(), appearanceEndY.toFloat())
        val scaleXAnim1 = PropertyValuesHolder.ofFloat("scaleX", 0.7f, 2.0f)
        val scaleYAnim1 = PropertyValuesHolder.ofFloat("scaleY", 0.7f, 2.0f)
        val moveAnimator = ObjectAnimator.ofPropertyValuesHolder(giftView, xAnim, yAnim, scaleXAnim1, scaleYAnim1)
        moveAnimator.duration = 800L
        moveAnimator.interpolator = AccelerateDecelerateInterpolator()

        val set = AnimatorSet()
        animatorSet = set
        // Order: appear from scale 0 to 1 (400 ms), settle from 1 to 0.7 (240 ms), then fly to the
        // end point while growing from 0.7 to 2 (800 ms).
        set.play(effectAppearanceAnimator).before(giftTherapyAnimator)
        set.play(giftTherapyAnimator).before(moveAnimator)
        // appearanceEndX and appearanceEndY are passed on so the burst starts exactly where this
        // flight ends.
        set.addListener(GiftAnimEndListener(giftView, this, info, origin, callback, appearanceEndX, appearanceEndY))
        set.start()
    }

    companion object {

        private fun startMoveAnimation(
            outer: CommonGiftEffectView,
            info: GiftEffectInfo,
            origin: IntArray,
            start: IntArray,
            callback: EffectCallback?
        ) {
            outer.playBurst(info, origin, start, callback)
        }

        /**
         * Reached from the image-load callback; it only forwards to playSingleWithPath.
         */
        private fun playSingle(view: CommonGiftEffectView, info: GiftEffectInfo, callback: EffectCallback?) {
            view.playSingleWithPath(info, callback)
        }
    }
}
