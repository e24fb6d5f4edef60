package com.lanlatix.weparty.module.emotion.effect

import android.content.Context
import android.util.AttributeSet
import app.effect.anim.EffectEntity
import app.effect.anim.IdGenerator
import com.lanlatix.weparty.emotion.data.EmotionInfo
import app.effect.listener.EffectListener

/**
 * An SVGA emotion (also the slot machines): resultIndex 0 plays the animation alone; otherwise
 * the result follows it, at once when resultIgnoreLoopCount is set. Carries no size.
 */
class SVGAEmotionEffectConfig(
    override val path: String,
    val emotionInfo: EmotionInfo,
    val resultIndex: Int = 0,
    val loopCount: Int = 0,
    val resultIgnoreLoopCount: Boolean = false,
    val callback: EffectListener? = null,
    val priority: String = IdGenerator.nextLastId(),
) : EffectEntity<SVGAEmotionEffectView>() {

    override val loop: Int get() = loopCount
    override val playListener: EffectListener? get() = callback
    override val id: String get() = priority

    override fun createView(
        ctx: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ): SVGAEmotionEffectView {
        return SVGAEmotionEffectView(ctx, attrs, defStyle)
    }
}
