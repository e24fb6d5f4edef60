/*
 * Shows a still image emotion for a set time in a single Fresco NetworkImageView. play checks that
 * the entity is an ImageEmotionEffectConfig of IMAGE type, sizes the view, loads the path with
 * fit-centre scaling and then either reports an infinite loop or posts a task that clears the
 * image and reports completion. pendingTask is the state that play and stop share, and stop
 * cancels it before clearing the image. A wrong entity is reported with error 100 and a failed
 * load with 101.
 */
package com.lanlatix.weparty.module.emotion.effect

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import app.effect.anim.EffectEntity
import com.lanlatix.frame.effect.view.AnimView2
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.util.removeCallbacks as cancelTask
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.weparty.emotion.data.EmotionType
import kotlin.math.max
import kotlin.math.min
import app.effect.listener.EffectListener
import com.facebook.common.util.UriUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.imagepipeline.image.ImageInfo
import app.common.data.lazyUnsynchronized

class ImageEmotionEffectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), AnimView2 {

    private val networkImageView by lazyUnsynchronized {
        NetworkImageView(context)
    }

    private var pendingTask: java.lang.Runnable? = null

    init {
        // -1 is MATCH_PARENT, so the image fills this frame until play gives it a size.
        addView(networkImageView, -1, -1)
    }

    override fun play(
        entity: EffectEntity<out AnimView2>?,
        listener: EffectListener?
    ) {
        val config = entity as? ImageEmotionEffectConfig
        // A null or foreign entity, or an emotion of any other type, ends here with nothing
        // loaded.
        if (config == null || config.emotionInfo.type != EmotionType.IMAGE.value) {
            listener?.onError(100)
            return
        }
        // Both sizes must be given; with only one of them, the view keeps its current layout size.
        if (config.width != null && config.height != null) {
            networkImageView.updateLayoutParams {
                width = config.width!!
                height = config.height!!
            }
        }
        networkImageView.apply {
            // The hierarchy is rebuilt on each play, and FIT_CENTER keeps the whole image visible
            // at its own aspect ratio.
            hierarchy =
                GenericDraweeHierarchyBuilder(resources)
                    .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER).build()
            controller = Fresco.newDraweeControllerBuilder()
                .setUri(UriUtil.parseUriOrNull(config.path))
                .setOldController(controller)
                .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                    override fun onFinalImageSet(
                        id: String,
                        imageInfo: ImageInfo?,
                        animatable: Animatable?
                    ) {
                        // onPlayStart goes to the config's callback, not to the listener passed to
                        // play, and only after the final image is set.
                        config.playListener?.onPlayStart()
                        if (imageInfo != null && config.width != null && config.height != null) {
                            // Shrinks to fit the box but never enlarges: for a 200x200 box and a
                            // 400x100 image the ratios are 0.5 and 2, so the scale is 0.5 and the
                            // view becomes 200x50, while a 100x50 image gives 2 and 4, capped to
                            // 1. max(1f, …) stops a zero width or height from dividing by zero.
                            val scale = min(
                                1f,
                                min(
                                    config.width!! / max(1f, imageInfo.width.toFloat()),
                                    config.height!! / max(1f, imageInfo.height.toFloat())
                                )
                            )
                            networkImageView.updateLayoutParams {
                                width = (imageInfo.width * scale).toInt()
                                height = (imageInfo.height * scale).toInt()
                            }
                        }
                    }

                    // A failed load reaches only the play listener; the config's callback is not
                    // told.
                    override fun onFailure(id: String?, throwable: Throwable?) {
                        listener?.onError(101)
                    }
                })
                .build()
        }
        // 此处处理表情播放次数直出的情况，表情播放多少次就直出多少秒
        // 小于0表示无限循环
        if (config.loopCount < 0) {
            // No task is posted on this branch, so the image stays until stop is called; both the
            // config callback and the play listener hear of the infinite loop.
            config.playListener?.onInfiniteLoop()
            listener?.onInfiniteLoop()
        } else {
            // Clearing pendingTask here means a later stop finds nothing left to cancel.
            val task = Runnable {
                networkImageView.setImageUrl(null)
                pendingTask = null
                listener?.onComplete()
            }
            // loopCount counts seconds, so 3 posts the task 3000 ms ahead and 0 posts it with no
            // delay.
            task.postDelayed(config.loopCount * 1000L)
            pendingTask = task
        }
    }

    override fun stop() {
        // Cancelling the posted task keeps onComplete from firing; stop itself reports nothing to
        // any listener.
        pendingTask?.cancelTask()
        pendingTask = null
        networkImageView.setImageUrl(null)
    }

    /**
     * A paused image stays on screen, and its posted task keeps running.
     */
    override fun pause() {
        // no action
    }

    override fun isVisibility(): Boolean {
        return visibility == View.VISIBLE
    }

    override fun setVisibility(visible: Boolean) {
        // Hiding uses GONE, so the view also gives up its layout space.
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }
}
