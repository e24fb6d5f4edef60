package com.lanlatix.weparty.room.emotion.effect

import android.content.Context
import android.util.AttributeSet
import app.effect.anim.EffectEntity
import app.effect.anim.IdGenerator
import app.effect.listener.EffectListener
import emotion.data.SendEmotionNotify

/**
 * SVGA动效配置
 *
 * @property path 文件路径
 * @property priority 优先级
 * @property emotionNotify 表情通知数据
 * @property loop 播放次数
 * @property playListener 播放状态监听
 * @property isResultAnimated the result stage starts at once (slot machines over a single play) rather than after the loops; no builder sets it yet
 */
class SvgaEmotionSpec(
    override val path: String,
    val priority: String = IdGenerator.nextLastId(),
    val emotionNotify: SendEmotionNotify,
    override val loop: Int = 0,
    val autoCleanup: Boolean = false,
    val clearOnStart: Boolean = true,
    override val playListener: EffectListener? = null,
    val isResultAnimated: Boolean = false
) : EffectEntity<SVGAEmotionEffectView>()  {

    /** The effect queue tells entities apart by id: a spec is its priority. */
    override val id: String get() = priority

    /**
     * Built by EmotionEffectView for SVGA and both slot machine types, which also carry
     * autoCleanup and clearOnStart through. Priority keeps its default.
     */
    override fun createView(context: Context, attrs: AttributeSet?, defStyleAttr: Int): SVGAEmotionEffectView {
        return SVGAEmotionEffectView(context, attrs, defStyleAttr)
    }
}
