/*
 * Plays a WEBP emotion through Fresco inside a NetworkImageView that fills this layout, and serves
 * as an AnimView2 for the effect system. play reports error 100 for any entity that is not a
 * WebpEmotionEffectConfig of WEBP type. Otherwise it installs a controller whose listener waits
 * for the final image to be set. For an AnimatedDrawable2 it then watches frames: on the last
 * frame it either reports an infinite loop (loopCount -1) or stops, clears the controller and
 * reports completion. A result that is not an AnimatedDrawable2 completes at once.
 */
package com.lanlatix.weparty.module.emotion.effect

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.BaseAnimationListener
import com.lanlatix.frame.effect.view.AnimView2
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.emotion.data.EmotionType
import app.common.data.lazyUnsynchronized
import com.facebook.drawee.controller.BaseControllerListener
import app.effect.anim.EffectEntity
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.common.util.UriUtil
import com.facebook.imagepipeline.image.ImageInfo
import app.effect.listener.EffectListener

class WebpEmotionEffectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AnimView2 {
    private val networkImageView: NetworkImageView by lazyUnsynchronized {
        NetworkImageView(context)
    }

    init {
        // -1 for width and height is MATCH_PARENT, so the image fills this view.
        this.addView(networkImageView, -1, -1)
    }

    override fun play(animEntity: EffectEntity<out AnimView2>?, listener: EffectListener?) {
        if (animEntity !is WebpEmotionEffectConfig || animEntity.emotionInfo.type != EmotionType.WEBP.value) {
            listener?.onError(100)
            return
        }
        val loopCount = animEntity.loopCount
        // A loop count of -1 means the animation plays forever
        val loop = loopCount == -1
        val controllerListener: BaseControllerListener<ImageInfo> =
            object : BaseControllerListener<ImageInfo>() {
                override fun onFinalImageSet(
                    id: String?, imageInfo: ImageInfo?, animatable: Animatable?
                ) {
                    super.onFinalImageSet(id, imageInfo, animatable)
                    if (animatable is AnimatedDrawable2) {
                        // The frame count is read once. The last frame index is frameCount - 1,
                        // e.g. 24 frames end on frame 23.
                        val frameCount = animatable.frameCount
                        val animationListener: BaseAnimationListener =
                            object : BaseAnimationListener() {
                                override fun onAnimationFrame(
                                    drawable: AnimatedDrawable2, frameNumber: Int
                                ) {
                                    super.onAnimationFrame(drawable, frameNumber)
                                    if (frameNumber == frameCount - 1) {
                                        // In loop mode the drawable keeps running, and both the
                                        // entity callback and the listener get onInfiniteLoop each
                                        // time the last frame is reached.
                                        if (loop) {
                                            animEntity.callback?.onInfiniteLoop()
                                            listener?.onInfiniteLoop()
                                            return
                                        }
                                        (animatable as AnimatedDrawable2).stop()
                                        clearAndComplete(listener)
                                    }
                                }
                            }
                        animatable.setAnimationListener(animationListener)
                    } else {
                        clearAndComplete(listener)
                    }
                }
            }
        val emotionPath = animEntity.path
        // Autoplay starts the animation as soon as it loads. Passing the old controller lets
        // Fresco reuse it for the new request.
        val webpController = Fresco.newDraweeControllerBuilder().setUri(UriUtil.parseUriOrNull(emotionPath))
            .setOldController(networkImageView.controller)
            .setControllerListener(controllerListener)
            .setAutoPlayAnimations(true)
            .build()
        networkImageView.controller = webpController
    }

    /**
     * The image is released before onComplete, so the view is empty by the time the listener
     * reacts.
     */
    private fun clearAndComplete(listener: EffectListener?) {
        networkImageView.controller = null
        listener?.onComplete()
    }

    /**
     * Clears the image without calling the listener, so neither onComplete nor onError is reported
     * for a stopped animation.
     */
    override fun stop() {
        networkImageView.controller = null
    }

    override fun pause() {
    }


    override fun setMute(isMute: Boolean) {
       super.setMute(isMute)
    }

    override fun isVisibility(): Boolean {
        return this.visibility == VISIBLE
    }

    /**
     * false maps to GONE rather than INVISIBLE, so a hidden view also takes no space in layout.
     */
    override fun setVisibility(isVisibility: Boolean) {
        this.visibility = if (isVisibility) VISIBLE else GONE
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }
}
