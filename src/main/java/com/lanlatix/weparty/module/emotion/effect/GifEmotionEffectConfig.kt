/*
 * Describes a GIF emotion for the effect framework as an EffectEntity, holding the file path, the
 * EmotionInfo, a loop count, an optional width and height and a display duration. The base class
 * reads loop, playListener and id through the overrides, and createView builds the
 * GifEmotionEffectView that renders it.
 */
package com.lanlatix.weparty.module.emotion.effect

import android.content.Context
import android.util.AttributeSet
import app.effect.anim.EffectEntity
import app.effect.anim.IdGenerator
import com.lanlatix.weparty.emotion.data.EmotionInfo
import app.effect.listener.EffectListener

/**
 * durationMillis defaults to 3000 ms and is separate from loopCount.
 */
class GifEmotionEffectConfig(
    override val path: String,
    val emotionInfo: EmotionInfo,
    val loopCount: Int = 0,
    val callback: EffectListener? = null,
    val width: Int? = null,
    val height: Int? = null,
    val durationMillis: Long = 3000,
    val priority: String = IdGenerator.nextLastId(),
) : EffectEntity<GifEmotionEffectView>() {

    override val loop: Int get() = loopCount
    override val playListener: EffectListener? get() = callback
    /**
     * The id is whatever priority holds, by default the value IdGenerator.nextLastId() gave when
     * this config was built.
     */
    override val id: String get() = priority

    override fun createView(
        ctx: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ): GifEmotionEffectView {
        return GifEmotionEffectView(ctx, attrs, defStyle)
    }
}
