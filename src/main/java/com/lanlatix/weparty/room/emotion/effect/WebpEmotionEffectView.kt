/*
 * Plays an animated WebP emotion through Fresco in a full-size NetworkImageView and reports its
 * end to an EffectListener. play builds an auto-playing controller, and once the final image is
 * set, a FrameLoopListener watches frame indices to spot each finished round. With a negative
 * loop, every round is reported as an infinite loop. Otherwise the first finished round stops the
 * drawable, drops the controller and calls onComplete. Non-animated results complete at once, and
 * unsupported entities get onError.
 */
package com.lanlatix.weparty.room.emotion.effect

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.effect.anim.EffectEntity
import app.effect.listener.EffectListener
import com.lanlatix.frame.effect.view.AnimView2
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.util.UriUtils
import com.lanlatix.weparty.emotion.data.EmotionType
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.BaseAnimationListener
import com.facebook.imagepipeline.image.ImageInfo
import app.common.data.lazyUnsynchronized

class WebpEmotionEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AnimView2 {

    private val networkImageView by lazyUnsynchronized { NetworkImageView(context) }

    init {
        addView(networkImageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    /**
     * A null entity, a different spec type or a non-WEBP emotion type all fall through to
     * onError(100).
     */
    override fun play(entity: EffectEntity<out AnimView2>?, listener: EffectListener?) {
        (entity as? WebpEmotionSpec)?.takeIf { it.emotionNotify.emotionInfo.type == EmotionType.WEBP.value }?.let {
            // Any non-negative loop value ends playback after the first completed round.
            val infinite = it.loop < 0
            val controllerListener = object : BaseControllerListener<ImageInfo>() {
                override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                    super.onFinalImageSet(id, imageInfo, animatable)
                    // A still image or a different animatable has no frames to count, so the
                    // effect completes right away.
                    if (animatable != null && animatable is AnimatedDrawable2) {
                        val frameCount = animatable.frameCount
                        val frameListener = FrameLoopListener(frameCount, infinite, it, listener, animatable, this@WebpEmotionEffectView)
                        animatable.setAnimationListener(frameListener)
                    } else {
                        clearAndComplete(listener)
                    }
                }
            }
            // Passing the old controller lets Fresco reuse it, and auto-play starts the animation
            // once it is decoded, which drives the frame callbacks.
            val controller = Fresco.newDraweeControllerBuilder().setUri(UriUtils.parseUri(it.path))
                .setOldController(networkImageView.controller)
                .setControllerListener(controllerListener)
                .setAutoPlayAnimations(true)
                .build()
            networkImageView.controller = controller
        } ?: listener?.onError(100)
    }

    /**
     * Clearing the controller ends the display without telling any listener, unlike
     * clearAndComplete.
     */
    override fun stop() {
        networkImageView.controller = null
    }

    override fun pause() {
    }

    private fun clearAndComplete(listener: EffectListener?) {
        networkImageView.controller = null
        listener?.onComplete()
    }

    override fun setVisibility(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun isVisibility(): Boolean {
        return visibility == View.VISIBLE
    }

    override fun setMute(mute: Boolean) {
        super.setMute(mute)
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    private class FrameLoopListener(
        private val frameCount: Int,
        private val infinite: Boolean,
        private val spec: WebpEmotionSpec,
        private val listener: EffectListener?,
        private val animatable: AnimatedDrawable2,
        private val view: WebpEmotionEffectView
    ) : BaseAnimationListener() {

        /**
         * -1 means no frame has been seen yet, and onAnimationStart resets it so that a restarted
         * drawable begins a fresh round.
         */
        private var lastFrameIndex = -1
        override fun onAnimationStart(drawable: AnimatedDrawable2) {
            super.onAnimationStart(drawable)
            lastFrameIndex = -1
        }

        override fun onAnimationFrame(drawable: AnimatedDrawable2, frameIndex: Int) {
            super.onAnimationFrame(drawable, frameIndex)
            // && binds tighter than ||. A round ends when the index drops: with 5 frames, going
            // from 4 to 0 gives 4 > 0. A single-frame animation never drops, so a second callback
            // after frame 0 counts as a round instead.
            if (lastFrameIndex == 0 && frameCount <= 1 || lastFrameIndex > frameIndex) {
                // 完成了一轮
                if (infinite) {
                    // 永久循环
                    spec.playListener?.onInfiniteLoop()
                    listener?.onInfiniteLoop()
                    lastFrameIndex = frameIndex
                } else {
                    // Stopping first keeps further frame callbacks from arriving after the view
                    // has cleared its controller and completed.
                    animatable.stop()
                    view.clearAndComplete(listener)
                }
            } else {
                // 未完成一轮
                lastFrameIndex = frameIndex
            }
        }
    }
}
