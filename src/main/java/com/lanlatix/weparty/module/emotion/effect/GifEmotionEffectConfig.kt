package com.lanlatix.weparty.module.emotion.effect

import android.content.Context
import android.util.AttributeSet
import app.effect.anim.EffectEntity
import app.effect.anim.IdGenerator
import com.lanlatix.weparty.emotion.data.EmotionInfo
import app.effect.listener.EffectListener

/**
 * durationMillis defaults to 3000 ms and is separate from loop.
 */
class GifEmotionEffectConfig(
    override val path: String,
    override val priority: String = IdGenerator.nextLastId(),
    val emotionInfo: EmotionInfo,
    override val loop: Int = 0,
    override val playListener: EffectListener? = null,
    val width: Int? = null,
    val height: Int? = null,
    val durationMillis: Long = 3000,
) : EffectEntity<GifEmotionEffectView>() {

    override fun createView(
        ctx: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ): GifEmotionEffectView {
        return GifEmotionEffectView(ctx, attrs, defStyle)
    }
}
