package com.lanlatix.weparty.module.emotion.effect

import android.content.Context
import android.util.AttributeSet
import app.effect.anim.EffectEntity
import app.effect.anim.IdGenerator
import com.lanlatix.weparty.emotion.data.EmotionInfo
import app.effect.listener.EffectListener

/**
 * Unlike the other emotion configs, this one carries zIndex, mute and persistent along with the
 * optional size.
 */
class EmotionEffectConfig(
    override val path: String,
    override val priority: String = IdGenerator.nextLastId(),
    val emotionInfo: EmotionInfo,
    val zIndex: Int = 0,
    override val loop: Int = 0,
    val mute: Boolean = false,
    val persistent: Boolean = false,
    override val playListener: EffectListener? = null,
    val width: Int? = null,
    val height: Int? = null,
) : EffectEntity<EmotionEffectView>() {

    override fun createView(
        ctx: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ): EmotionEffectView {
        return EmotionEffectView(ctx, attrs, defStyle)
    }
}
