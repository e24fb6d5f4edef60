/*
 * Plays one emotion effect by turning an incoming EmotionEffectConfig into a config for its
 * emotion type and enqueuing it on an inner EffectView that fills this frame. play wraps the
 * caller's listener so that completion or an error first hides the optional dimmed circular mask
 * and then forwards the event. Infinite-loop events go to both the config's callback and the
 * caller's listener. The mask view is created on first use, added once behind the effect view, and
 * sized in a posted runnable. stop hides the mask and then stops the effect view.
 */
package com.lanlatix.weparty.module.emotion.effect

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanlatix.frame.effect.view.AnimView2
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.weparty.emotion.data.EmotionType
import app.effect.anim.EffectEntity
import app.effect.listener.EffectListener
import app.common.data.lazyUnsynchronized
import app.util.resource.ResourceUtil

class EmotionEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AnimView2 {
    /**
     * Created on first access; the init block forces that, so the effect view exists from
     * construction on.
     */
    private val effectView: EffectView by lazyUnsynchronized {
        EffectView(context)
    }
    /**
     * Only built when showAvatarMask first touches it, so effects without a mask never create this
     * view.
     */
    private val avatarMaskView: View by lazyUnsynchronized {
        View(context).apply {
            background = DrawableBuilder()
                // the mask is a square, so fully rounded corners make it a circle
                .oval()
                .solidColor(ResourceUtil.getColorByRes(R.color.color_80000000))
                .build()
        }
    }

    init {
        // The two -1 values are MATCH_PARENT for width and height, so the effect covers the whole
        // frame.
        addView(effectView, -1, -1)
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun isVisibility(): Boolean {
        return visibility == View.VISIBLE
    }

    override fun pause() {
        effectView.pause()
    }

    override fun play(maker: EffectEntity<out AnimView2>?, listener: EffectListener?) {
        // A null maker or one of another class reports error 100 and plays nothing, and the mask
        // is left untouched.
        val makerConfig = maker as? EmotionEffectConfig ?: run {
            listener?.onError(100)
            return
        }
        if (makerConfig.avatarMask) {
            showAvatarMask()
        }
        // The whole effect view is scaled, around its default centre pivot, by the emotion's
        // ratio.
        effectView.scaleX = makerConfig.emotionInfo.scaleRatio
        effectView.scaleY = makerConfig.emotionInfo.scaleRatio
        // Passed as the callback of the type-specific config, so the queued effect reports back
        // through this wrapper rather than straight to the caller.
        val innerListener = object : EffectListener {
            override fun onComplete() {
                hideAvatarMask()
                listener?.onComplete()
            }

            override fun onError(code: Int) {
                hideAvatarMask()
                listener?.onError(code)
            }

            // An infinite loop does not hide the mask, so it stays visible until stop is called.
            override fun onInfiniteLoop() {
                super.onInfiniteLoop()
                makerConfig.callback?.onInfiniteLoop()
                listener?.onInfiniteLoop()
            }
        }
        effectView.play()
        // An unknown emotion type reports completion at once through the caller's listener. No
        // effect is queued and the mask is hidden.
        when (EmotionType.fromType(makerConfig.emotionInfo.type)) {
            // These three types share the SVGA config, which is the only one carrying resultIndex
            // and resultIgnoreLoopCount.
            EmotionType.SVGA, EmotionType.SLOT_MACHINE, EmotionType.SLOT_MACHINE2 -> {
                val svgaMaker = SVGAEmotionEffectConfig(
                    makerConfig.path,
                    emotionInfo = makerConfig.emotionInfo,
                    resultIndex = makerConfig.resultIndex,
                    loopCount = makerConfig.loopCount,
                    resultIgnoreLoopCount = makerConfig.resultIgnoreLoopCount,
                    callback = innerListener
                )
                effectView.enqueue(svgaMaker)
            }

            EmotionType.WEBP -> {
                val webpMaker = WebpEmotionEffectConfig(makerConfig.path, emotionInfo = makerConfig.emotionInfo, loopCount = makerConfig.loopCount, callback = innerListener)
                effectView.enqueue(webpMaker)
            }

            EmotionType.GIF -> {
                // GIF and IMAGE pass the configured width and height; WEBP does not.
                val gifMaker = GifEmotionEffectConfig(makerConfig.path, emotionInfo = makerConfig.emotionInfo, loopCount = makerConfig.loopCount, callback = innerListener, width = makerConfig.width, height = makerConfig.height)
                effectView.enqueue(gifMaker)
            }

            EmotionType.IMAGE -> {
                val imageMaker = ImageEmotionEffectConfig(makerConfig.path, emotionInfo = makerConfig.emotionInfo, loopCount = makerConfig.loopCount, callback = innerListener, width = makerConfig.width, height = makerConfig.height)
                effectView.enqueue(imageMaker)
            }

            else -> innerListener.onComplete()
        }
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
        hideAvatarMask()
        effectView.stop()
    }

    private fun hideAvatarMask() {
        avatarMaskView.visibility = View.GONE
    }

    private fun showAvatarMask() {
        // The parent check makes the mask get added only once; later calls just make it visible
        // again.
        if (avatarMaskView.parent == null) {
            // 添加到底部
            addView(avatarMaskView, 0)
        }
        avatarMaskView.visibility = View.VISIBLE
        // Width is read inside the posted runnable, so the size uses this view's width at the time
        // the runnable runs rather than during play.
        post {
            val params = avatarMaskView.layoutParams as LayoutParams
            // Example: a width of 366 px gives 366 / 1.22 = 300, plus one dp in pixels, used for
            // both sides so the oval stays a circle.
            params.height = (width / 1.22F).toInt() + DensityUtil.dpToPx(1f)
            params.width = params.height
            params.gravity = Gravity.CENTER
            avatarMaskView.layoutParams = params
        }
    }
}
