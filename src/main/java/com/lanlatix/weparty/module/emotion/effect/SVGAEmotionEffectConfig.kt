package com.lanlatix.weparty.module.emotion.effect

import android.content.Context
import android.util.AttributeSet
import app.effect.anim.EffectEntity
import app.effect.anim.IdGenerator
import com.lanlatix.weparty.emotion.data.EmotionInfo
import app.effect.listener.EffectListener

/**
 * Carries zIndex and mute but no size, unlike the image and GIF configs.
 */
class SVGAEmotionEffectConfig(
    override val path: String,
    override val priority: String = IdGenerator.nextLastId(),
    val emotionInfo: EmotionInfo,
    val zIndex: Int = 0,
    override val loop: Int = 0,
    val mute: Boolean = false,
    override val playListener: EffectListener? = null,
) : EffectEntity<SVGAEmotionEffectView>() {

    override fun createView(
        ctx: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ): SVGAEmotionEffectView {
        return SVGAEmotionEffectView(ctx, attrs, defStyle)
    }
}
