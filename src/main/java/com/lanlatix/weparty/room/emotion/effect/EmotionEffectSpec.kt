package com.lanlatix.weparty.room.emotion.effect

import android.content.Context
import android.util.AttributeSet
import app.effect.anim.EffectEntity
import app.effect.anim.IdGenerator
import app.effect.listener.EffectListener
import emotion.data.SendEmotionNotify

/**
 * 表情动效配置
 *
 * @property path 文件路径
 * @property priority 优先级
 * @property emotionNotify 表情通知数据
 * @property loop 播放次数
 * @property avatarMask 是否显示遮罩
 * @property playListener 播放状态监听
 */
class EmotionEffectSpec(
    override val path: String,
    val priority: String = IdGenerator.nextLastId(),
    val emotionNotify: SendEmotionNotify,
    override val loop: Int = 0,
    val avatarMask: Boolean = true,
    val autoCleanup: Boolean = false,
    val clearOnStart: Boolean = true,
    override val playListener: EffectListener? = null,
    val width: Int? = null,
    val height: Int? = null
) : EffectEntity<EmotionEffectView>()  {

    /** The effect queue tells entities apart by id: a spec is its priority. */
    override val id: String get() = priority

    /**
     * A new EmotionEffectView is created for every spec. Its play turns this spec into an SVGA,
     * WebP, GIF or image config by emotion type. The default priority takes a fresh id per
     * construction.
     */
    override fun createView(context: Context, attrs: AttributeSet?, defStyleAttr: Int): EmotionEffectView {
        return EmotionEffectView(context, attrs, defStyleAttr)
    }
}
