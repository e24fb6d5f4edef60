/*
 * Plays one emotion effect from an EmotionEffectSpec by turning it into a type-specific spec and
 * enqueuing that on an inner EffectView. When the spec asks for it, an oval mask is shown behind
 * the effect. Completion and errors come back through a wrapper listener, which hides the mask
 * before passing them to the caller. stop also hides the mask. The mask is attached only on first
 * use, kept afterwards, and resized after layout.
 */
package com.lanlatix.weparty.room.emotion.effect

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.effect.anim.EffectEntity
import app.effect.listener.EffectListener
import app.util.resource.ResourceUtil
import com.lanlatix.frame.effect.view.AnimView2
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.weparty.emotion.data.EmotionType
import com.lanlatix.weparty.module.emotion.effect.GifEmotionEffectConfig
import com.lanlatix.weparty.module.emotion.effect.ImageEmotionEffectConfig

/**
 * 表情动效播放控件
 */
class EmotionEffectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AnimView2 {

    /**
     * Created lazily but forced in init, so it is always the first child.
     */
    private val effectView by lazy {
        EffectView(context)
    }

    /**
     * Only built the first time showAvatarMask runs: an oval drawable filled with color_80000000.
     */
    private val avatarMaskView by lazy {
        View(context).apply {
            background = DrawableBuilder()
                .oval()
                .solidColor(ResourceUtil.getColorByRes(R.color.color_80000000))
                .build()
        }
    }

    init {
        addView(effectView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun isVisibility(): Boolean {
        return visibility == View.VISIBLE
    }

    /**
     * False maps to GONE rather than INVISIBLE, so a hidden view takes no layout space.
     */
    override fun setVisibility(visibility: Boolean) {
        setVisibility(if (visibility) View.VISIBLE else View.GONE)
    }

    override fun play(entity: EffectEntity<out AnimView2>?, listener: EffectListener?) {
        val spec = entity as? EmotionEffectSpec
        if (spec == null) {
            // Any entity that is not an EmotionEffectSpec, null included, plays nothing and
            // reports error code 100.
            listener?.onError(100)
            return
        }

        if (spec.avatarMask) {
            showAvatarMask()
        }

        // The same scaleRatio on both axes keeps the effect's proportions.
        effectView.scaleX = spec.emotionNotify.emotionInfo.scaleRatio
        effectView.scaleY = spec.emotionNotify.emotionInfo.scaleRatio

        // onInfiniteLoop reaches both the spec's own listener and the caller. onComplete and
        // onError reach only the caller, after hiding the mask. onPlayStart is passed to neither.
        val playListener = object : EffectListener {

            override fun onPlayStart() {
                super.onPlayStart()
            }

            override fun onInfiniteLoop() {
                super.onInfiniteLoop()
                spec.playListener?.onInfiniteLoop()
                listener?.onInfiniteLoop()
            }

            override fun onComplete() {
                hideAvatarMask()
                listener?.onComplete()
            }

            override fun onError(code: Int) {
                hideAvatarMask()
                listener?.onError(code)
            }
        }
        effectView.play()
        val emotionType = EmotionType.fromType(spec.emotionNotify.emotionInfo.type)
        when (emotionType) {
            // All three types share the SVGA spec, and only this branch passes autoCleanup and
            // clearOnStart on.
            EmotionType.SVGA,
            EmotionType.SLOT_MACHINE,
            EmotionType.SLOT_MACHINE2 -> {
                effectView.enqueue(
                    SvgaEmotionSpec(
                        path = spec.path,
                        emotionNotify = spec.emotionNotify,
                        loop = spec.loop,
                        autoCleanup = spec.autoCleanup,
                        clearOnStart = spec.clearOnStart,
                        playListener = playListener
                    )
                )
            }

            EmotionType.WEBP -> {
                effectView.enqueue(
                    WebpEmotionSpec(
                        path = spec.path,
                        emotionNotify = spec.emotionNotify,
                        loop = spec.loop,
                        playListener = playListener
                    )
                )
            }

            // GIF and image configs take the spec's width and height, which may be null.
            EmotionType.GIF -> {
                effectView.enqueue(
                    GifEmotionEffectConfig(
                        path = spec.path,
                        emotionInfo = spec.emotionNotify.emotionInfo,
                        loopCount = spec.loop,
                        callback = playListener,
                        width = spec.width,
                        height = spec.height
                    )
                )
            }

            EmotionType.IMAGE -> {
                effectView.enqueue(
                    ImageEmotionEffectConfig(
                        path = spec.path,
                        emotionInfo = spec.emotionNotify.emotionInfo,
                        loopCount = spec.loop,
                        callback = playListener,
                        width = spec.width,
                        height = spec.height
                    )
                )
            }

            else -> {
                // Types without a player complete at once through the wrapper, so the mask is
                // hidden and the caller is told the effect completed.
                playListener.onComplete()
            }
        }
    }

    override fun stop() {
        hideAvatarMask()
        effectView.stop()
    }

    override fun pause() {
        effectView.pause()
    }

    override fun setMute(isMute: Boolean) {
        super.setMute(isMute)
    }

    private fun showAvatarMask() {
        // The parent check keeps the mask from being added twice, since addView throws for a child
        // that already has a parent. Index 0 draws it under effectView.
        if (avatarMaskView.parent == null) {
            addView(avatarMaskView, 0)
        }
        avatarMaskView.visibility = VISIBLE
        // Deferred until after layout so width is measured. For example, width 366 gives 366 /
        // 1.22 = 300, plus 1dp in pixels (3 at density 3), for a 303-pixel centred square.
        post {
            val params = avatarMaskView.layoutParams as LayoutParams
            params.width = (width / 1.22f).toInt() + DensityUtil.dpToPx(1f)
            params.height = params.width
            params.gravity = Gravity.CENTER
            avatarMaskView.layoutParams = params
        }
    }

    private fun hideAvatarMask() {
        // The mask stays attached and is reused on the next play.
        avatarMaskView.visibility = GONE
    }
}
