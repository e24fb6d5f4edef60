package com.lanlatix.weparty.module.emotion.effect

import android.content.Context
import android.util.AttributeSet
import app.effect.anim.EffectEntity
import app.effect.anim.IdGenerator
import com.lanlatix.weparty.emotion.data.EmotionInfo
import app.effect.listener.EffectListener

/**
 * An emotion to play: EmotionEffectView hands it to the SVGA, WebP, GIF or image player by the
 * emotion's type. resultIndex 0 means no result follows the animation; resultIgnoreLoopCount
 * shows the result at once (it was shown before); avatarMask darkens the area behind it.
 */
class EmotionEffectConfig(
    override val path: String,
    val emotionInfo: EmotionInfo,
    val resultIndex: Int = 0,
    val loopCount: Int = 0,
    val avatarMask: Boolean = true,
    val resultIgnoreLoopCount: Boolean = false,
    val callback: EffectListener? = null,
    val width: Int? = null,
    val height: Int? = null,
    val priority: String = IdGenerator.nextLastId(),
) : EffectEntity<EmotionEffectView>() {

    override val loop: Int get() = loopCount
    override val playListener: EffectListener? get() = callback
    /** The effect queue tells entities apart by id: a config is its priority. */
    override val id: String get() = priority

    override fun createView(
        ctx: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ): EmotionEffectView {
        return EmotionEffectView(ctx, attrs, defStyle)
    }
}
