/*
 * Describes a still-image emotion for the effect framework, holding the file path, the
 * EmotionInfo, a display time in loopCount, an optional target size and a callback. The overrides
 * expose these to the EffectEntity base, and createView builds the ImageEmotionEffectView whose
 * play method reads this config back.
 */
package com.lanlatix.weparty.module.emotion.effect

import android.content.Context
import android.util.AttributeSet
import app.effect.anim.EffectEntity
import app.effect.anim.IdGenerator
import com.lanlatix.weparty.emotion.data.EmotionInfo
import app.effect.listener.EffectListener

/**
 * Rendered by ImageEmotionEffectView, where loopCount is seconds of display and a negative value
 * means it stays forever.
 */
class ImageEmotionEffectConfig(
    override val path: String,
    val emotionInfo: EmotionInfo,
    val loopCount: Int = 0,
    val callback: EffectListener? = null,
    val width: Int? = null,
    val height: Int? = null,
    val priority: String = IdGenerator.nextLastId(),
) : EffectEntity<ImageEmotionEffectView>() {

    /**
     * ImageEmotionEffectView.play reads config.loopCount directly rather than this loop value,
     * though both hold the same number.
     */
    override val loop: Int get() = loopCount
    override val playListener: EffectListener? get() = callback
    override val id: String get() = priority

    override fun createView(
        ctx: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ): ImageEmotionEffectView {
        return ImageEmotionEffectView(ctx, attrs, defStyle)
    }
}
