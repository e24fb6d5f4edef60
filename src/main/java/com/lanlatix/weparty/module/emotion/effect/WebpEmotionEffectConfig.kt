/*
 * Describes a WebP emotion for the effect framework as an EffectEntity, holding the file path, the
 * EmotionInfo, a loop count and a callback. Unlike the GIF and image configs it carries no size or
 * duration, and createView builds the WebpEmotionEffectView that plays it.
 */
package com.lanlatix.weparty.module.emotion.effect

import android.content.Context
import android.util.AttributeSet
import app.effect.anim.EffectEntity
import app.effect.anim.IdGenerator
import com.lanlatix.weparty.emotion.data.EmotionInfo
import app.effect.listener.EffectListener

class WebpEmotionEffectConfig(
    override val path: String,
    val emotionInfo: EmotionInfo,
    val loopCount: Int = 0,
    val callback: EffectListener? = null,
    val priority: String = IdGenerator.nextLastId(),
) : EffectEntity<WebpEmotionEffectView>() {

    override val loop: Int get() = loopCount
    override val playListener: EffectListener? get() = callback
    /**
     * The id is the priority, by default the value that IdGenerator.nextLastId() gave at
     * construction.
     */
    override val id: String get() = priority

    override fun createView(
        ctx: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ): WebpEmotionEffectView {
        return WebpEmotionEffectView(ctx, attrs, defStyle)
    }
}
