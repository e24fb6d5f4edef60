package com.lanlatix.weparty.module.emotion.effect

import android.content.Context
import android.util.AttributeSet
import app.effect.anim.EffectEntity
import app.effect.anim.IdGenerator
import com.lanlatix.weparty.emotion.data.EmotionInfo
import app.effect.listener.EffectListener

/**
 * Carries no size fields, unlike the image and GIF configs.
 */
class WebpEmotionEffectConfig(
    override val path: String,
    override val priority: String = IdGenerator.nextLastId(),
    val emotionInfo: EmotionInfo,
    override val loop: Int = 0,
    override val playListener: EffectListener? = null,
) : EffectEntity<WebpEmotionEffectView>() {

    override fun createView(
        ctx: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ): WebpEmotionEffectView {
        return WebpEmotionEffectView(ctx, attrs, defStyle)
    }
}
