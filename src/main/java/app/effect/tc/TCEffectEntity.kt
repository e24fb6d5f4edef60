/*
 * Holds a mutable Tencent effect description that is filled in by setting properties after
 * construction. Its base-class overrides are getters over those vars, so later assignments show up
 * at once through loop, mute, id, playListener and timeoutMs. path and priority are lateinit and
 * must be assigned before id, toString, equals or hashCode is used, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package app.effect.tc

import android.content.Context
import android.util.AttributeSet
import app.effect.anim.EffectEntity
import app.effect.listener.EffectListener
import com.lanlatix.frame.effect.tc.TCEffectView
import com.tencent.tcmediax.tceffectplayer.api.mix.IFetchResource

/**
 * 腾讯动效 实体类
 */
class TCEffectEntity : EffectEntity<TCEffectView>() {
    /**
     * Overriding the abstract val with a lateinit var lets callers assign the path after the
     * object is created.
     */
    override lateinit var path: String
    override fun createView(context: Context, attrs: AttributeSet?, defStyleAttr: Int): TCEffectView {
        return com.lanlatix.frame.effect.tc.TCEffectView(context, attrs, defStyleAttr)
    }

    /**
     * 动画播放循环次数
     */
    var loopCount: Int = 0

    override val loop: Int get() = loopCount

    /**
     * 动画链接
     */
    var effectUrl: String? = null

    /**
     * 是否静音
     */
    var muteFlag: Boolean = false

    override val mute: Boolean get() = muteFlag

    /**
     * 动画宽度
     */
    var width: Int? = null

    /**
     * 动画高度
     */
    var height: Int? = null

    /**
     * 资源获取回调
     */
    var fetchResource: IFetchResource? = null

    /**
     * 动画优先级标识
     */
    lateinit var priority: String

    /**
     * id reads priority, so it throws until priority is set, and no generated default id is used
     * here.
     */
    override val id: String get() = priority

    /**
     * 播放监听
     */
    var listener: EffectListener? = null

    override val playListener: EffectListener? get() = listener

    /**
     * 当前超时时间设置(ms)
     */
    var timeout: Long = 0

    /**
     * timeout starts at 0, which replaces the base class's 15000 ms default, so callers who never
     * set it get 0 from timeoutMs.
     */
    override val timeoutMs: Long get() = timeout

    /**
     * 是否立即播放
     */
    var playNow: Boolean = false

    /**
     * This reads path and priority, so logging an entity before both are assigned throws.
     */
    override fun toString(): String {
        return "TCEffectEntity(path=$path, loop=$loopCount, effectUrl=$effectUrl, mute=$muteFlag, width=$width, height=$height, fetchResource=$fetchResource, priority=$priority, playListener=$listener, timeoutMS=$timeout, playNow=$playNow)"
    }


    /**
     * All eleven properties are compared, including effectUrl, width, height and fetchResource;
     * because they are vars, changing any of them later also changes equality and hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TCEffectEntity) return false

        if (path != other.path) return false
        if (loopCount != other.loopCount) return false
        if (effectUrl != other.effectUrl) return false
        if (muteFlag != other.muteFlag) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (fetchResource != other.fetchResource) return false
        if (priority != other.priority) return false
        if (listener != other.listener) return false
        if (timeout != other.timeout) return false
        if (playNow != other.playNow) return false
        return true
    }

    override fun hashCode(): Int {
        var result = path.hashCode()
        result = 31 * result + loopCount
        // effectUrl, fetchResource and listener are nullable; Kotlin's Any?.hashCode() gives 0 for
        // null, the same result the ?: 0 form gives for width and height.
        result = 31 * result + (effectUrl.hashCode())
        result = 31 * result + (if (muteFlag) 1 else 0)
        result = 31 * result + (width?.hashCode() ?: 0)
        result = 31 * result + (height?.hashCode() ?: 0)
        result = 31 * result + (fetchResource.hashCode())
        result = 31 * result + priority.hashCode()
        result = 31 * result + (listener.hashCode())
        // A Long hash folds its high and low halves together, so the default timeout of 0
        // contributes 0.
        result = 31 * result + timeout.hashCode()
        result = 31 * result + (if (playNow) 1 else 0)
        return result
    }


}
