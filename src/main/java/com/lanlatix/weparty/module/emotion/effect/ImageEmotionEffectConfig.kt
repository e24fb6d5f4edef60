package com.lanlatix.weparty.module.emotion.effect

import android.content.Context
import android.util.AttributeSet
import app.effect.anim.EffectEntity
import app.effect.anim.IdGenerator
import com.lanlatix.weparty.emotion.data.EmotionInfo
import app.effect.listener.EffectListener

/**
 * Rendered by ImageEmotionEffectView, where loop is seconds of display and a negative value means
 * it loops forever.
 */
class ImageEmotionEffectConfig(
    override val path: String,
    override val priority: String = IdGenerator.nextLastId(),
    val emotionInfo: EmotionInfo,
    override val loop: Int = 0,
    override val playListener: EffectListener? = null,
    val width: Int? = null,
    val height: Int? = null,
) : EffectEntity<ImageEmotionEffectView>() {

    override fun createView(
        ctx: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ): ImageEmotionEffectView {
        return ImageEmotionEffectView(ctx, attrs, defStyle)
    }
}
