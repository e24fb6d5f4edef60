package com.lanlatix.weparty.room.emotion.effect

import android.content.Context
import android.util.AttributeSet
import app.effect.anim.EffectEntity
import app.effect.anim.IdGenerator
import app.effect.listener.EffectListener
import emotion.data.SendEmotionNotify

/**
 * WebP动效配置
 *
 * @property path 文件路径
 * @property priority 优先级
 * @property emotionNotify 表情通知数据
 * @property loop 播放次数
 * @property playListener 播放状态监听
 */
class WebpEmotionSpec(
    override val path: String,
    val priority: String = IdGenerator.nextLastId(),
    val emotionNotify: SendEmotionNotify,
    override val loop: Int = 0,
    override val playListener: EffectListener? = null
) : EffectEntity<WebpEmotionEffectView>()  {

    /** The effect queue tells entities apart by id: a spec is its priority. */
    override val id: String get() = priority

    /**
     * Built by EmotionEffectView for WEBP emotions, which pass path, notify, loop and the wrapping
     * listener but keep the default priority.
     */
    override fun createView(context: Context, attrs: AttributeSet?, defStyleAttr: Int): WebpEmotionEffectView {
        return WebpEmotionEffectView(context, attrs, defStyleAttr)
    }
}
