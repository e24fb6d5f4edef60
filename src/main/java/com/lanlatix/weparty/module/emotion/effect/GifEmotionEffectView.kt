/*
 * Plays a GIF emotion in a Fresco-backed NetworkImageView that fills the frame, and tells the
 * caller when the playback is over. play first checks the config's class and its type. It then
 * loads the path with autoplay on. Once the final image is set, a delayed completion covering the
 * loops is scheduled on the UI thread. That Runnable is kept in pendingRunnable so stop can cancel
 * it. Completion and stop both clear the image URL. A negative loop count reports an infinite loop
 * and never schedules completion.
 */
package com.lanlatix.weparty.module.emotion.effect

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import com.lanlatix.frame.effect.view.AnimView2
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.util.removeCallbacks as removeUiRunnable
import com.lanlatix.frame.util.postDelayed as runOnUiDelayed
import com.lanlatix.weparty.emotion.data.EmotionType
import com.facebook.common.util.UriUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.imagepipeline.image.ImageInfo
import app.effect.anim.EffectEntity
import app.effect.listener.EffectListener
import app.common.data.lazyUnsynchronized
import kotlin.math.max
import kotlin.math.min

class GifEmotionEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AnimView2 {

    private val networkImageView: NetworkImageView by lazyUnsynchronized {
        NetworkImageView(context)
    }
    /**
     * Non-null only between scheduling the completion and either its run or stop.
     */
    private var pendingRunnable: Runnable? = null

    init {
        addView(networkImageView, -1, -1)
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun isVisibility(): Boolean {
        return visibility == View.VISIBLE
    }

    override fun pause() {
    }

    override fun play(maker: EffectEntity<out AnimView2>?, listener: EffectListener?) {
        // A null maker or one of another class is rejected with error 100.
        val config = maker as? GifEmotionEffectConfig ?: run {
            listener?.onError(100)
            return
        }
        // A config of the right class whose type is not GIF is also rejected with code 100.
        if (config.emotionInfo.type != EmotionType.GIF.value) {
            listener?.onError(100)
            return
        }
        // Both sizes must be present. This sets the starting bounds, and onFinalImageSet later
        // shrinks them to the image's aspect ratio.
        if (config.width != null && config.height != null) {
            networkImageView.updateLayoutParams<ViewGroup.LayoutParams> {
                width = config.width!!
                height = config.height!!
            }
        }
        // The hierarchy is rebuilt on every play with FIT_CENTER scaling.
        networkImageView.hierarchy = GenericDraweeHierarchyBuilder(resources)
            .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER).build()
        networkImageView.controller = Fresco.newDraweeControllerBuilder()
            .setUri(UriUtil.parseUriOrNull(config.path))
            .setOldController(networkImageView.controller)
            .setAutoPlayAnimations(true)
            .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, anim: Animatable?) {
                    // Fires for every successfully loaded image, whether it is animated or not.
                    config.callback?.onPlayStart()
                    if (anim != null && anim is AnimatedDrawable2) {
                        // A negative loopCount is treated as endless, so no completion timer is
                        // set.
                        if (config.loopCount < 0) {
                            config.callback?.onInfiniteLoop()
                            listener?.onInfiniteLoop()
                        } else {
                            val runnable = Runnable {
                                pendingRunnable = null
                                notifyCompleted(listener)
                            }
                            // Example: durationMillis 2000, loopCount 3 and a loop of 900 ms wait
                            // max(2000, 2700) = 2700 ms; loopCount 0 waits just durationMillis.
                            val waitTimeMillis = max(config.durationMillis, (config.loopCount * anim.loopDurationMs).toLong())
                            runOnUiDelayed(runnable, waitTimeMillis)
                            this@GifEmotionEffectView.pendingRunnable = runnable
                        }
                    } else {
                        // A non-animated result completes at once, which also clears the image.
                        notifyCompleted(listener)
                    }
                    if (imageInfo != null && config.width != null && config.height != null) {
                        // Example: bounds 200×200 and image 400×100 give scales 0.5 and 2, so the
                        // ratio is 0.5 and the size is 200×50. A 100×80 image gives ratio 1, so it
                        // is never enlarged. max(1F, …) keeps a zero dimension from dividing by
                        // zero.
                        val scale = config.width!! / max(1F, imageInfo.width.toFloat())
                        val scale2 = config.height!! / max(1F, imageInfo.height.toFloat())
                        val ratio = min(1F, min(scale, scale2))
                        networkImageView.updateLayoutParams<ViewGroup.LayoutParams> {
                            width = (imageInfo.width * ratio).toInt()
                            height = (imageInfo.height * ratio).toInt()
                        }
                    }
                }

                override fun onFailure(id: String?, throwable: Throwable?) {
                    // A load failure reports 101, and onPlayStart is not called.
                    listener?.onError(101)
                }
            }).build()
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun setMute(mute: Boolean) {
        super.setMute(mute)
    }

    override fun setVisibility(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun stop() {
        // Cancelling the pending completion keeps a stopped view from later calling onComplete.
        if (pendingRunnable != null) {
            removeUiRunnable(pendingRunnable!!)
            pendingRunnable = null
        }
        networkImageView.setImageUrl(null)
    }

    /**
     * The image is cleared before the listener hears about completion.
     */
    private fun notifyCompleted(listener: EffectListener?) {
        networkImageView.setImageUrl(null)
        listener?.onComplete()
    }
}
