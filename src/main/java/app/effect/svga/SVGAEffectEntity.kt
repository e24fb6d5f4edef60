/*
 * Holds an immutable SVGA effect description whose constructor parameters carry the source and
 * playback options. The base-class properties loop, mute, id, playListener and timeoutMs are
 * exposed as getters over those parameters. createView builds the SVGAEffectView that renders it.
 * equals, hashCode and toString cover all eleven constructor values, so two entities match only
 * when every value matches.
 */
package app.effect.svga

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import app.effect.anim.EffectEntity
import app.effect.anim.IdGenerator
import app.effect.listener.EffectListener
import app.svga.support.IntPair
import com.lanlatix.frame.effect.svga.SVGAEffectView
import com.lanlatix.frame.effect.svga.data.PathType
import com.opensource.svgaplayer.SVGADynamicEntity

/**
 * SVGA 实体
 */
class SVGAEffectEntity(
    // 必传
    override val path: String,
    val pathType: PathType,
    // 可选
    val loopCount: Int = 0,
    val dynamicEntity: SVGADynamicEntity? = null,
    val scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER,
    val muteFlag: Boolean = false,
    val range: IntPair? = null,
    val priority: String = IdGenerator.nextLastId(),
    val listener: EffectListener? = null,
    val timeout: Long = 15 * 1000L,
    val playNow: Boolean = false
) : EffectEntity<SVGAEffectView>() {

    override val loop: Int
        get() = loopCount

    override val mute: Boolean
        get() = muteFlag

    /**
     * The id comes from priority, which defaults to a fresh IdGenerator.nextLastId() value, so two
     * entities built from the same arguments without an explicit priority get different ids and
     * are not equal.
     */
    override val id: String
        get() = priority

    override val playListener: EffectListener?
        get() = listener

    override val timeoutMs: Long
        get() = timeout

    /**
     * Each call builds a new view with the caller's attrs and style; calls through the base
     * signature get its defaults of null and 0.
     */
    override fun createView(context: Context, attrs: AttributeSet?, defStyleAttr: Int): SVGAEffectView {
        return com.lanlatix.frame.effect.svga.SVGAEffectView(context, attrs, defStyleAttr)
    }

    /**
     * The identity check runs first, then a field-by-field comparison over the same set of values
     * that feeds hashCode, so equal entities always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SVGAEffectEntity) return false
        if (path != other.path) return false
        if (pathType != other.pathType) return false
        if (loopCount != other.loopCount) return false
        if (dynamicEntity != other.dynamicEntity) return false
        if (scaleType != other.scaleType) return false
        if (muteFlag != other.muteFlag) return false
        if (range != other.range) return false
        if (priority != other.priority) return false
        if (listener != other.listener) return false
        if (timeout != other.timeout) return false
        if (playNow != other.playNow) return false
        return true
    }

    override fun hashCode(): Int {
        var result = path.hashCode()
        result = 31 * result + pathType.hashCode()
        result = 31 * result + loopCount
        result = 31 * result + (dynamicEntity?.hashCode() ?: 0)
        result = 31 * result + (scaleType.hashCode())
        result = 31 * result + (if (muteFlag) 1 else 0)
        result = 31 * result + (range?.hashCode() ?: 0)
        result = 31 * result + (priority.hashCode())
        // listener is nullable; Kotlin's Any?.hashCode() returns 0 for null, matching the explicit
        // ?: 0 used for dynamicEntity and range.
        result = 31 * result + (listener.hashCode())
        // A Long hash folds its high and low 32 bits together; for the default of 15000 the result
        // is simply 15000.
        result = 31 * result + (timeout.hashCode())
        result = 31 * result + (if (playNow) 1 else 0)
        return result
    }

    /**
     * The text uses the base-class names loop, mute, playListener and timeoutMS in place of the
     * field names.
     */
    override fun toString(): String {
        return "SVGAEffectEntity(path=$path, pathType=$pathType, loop=$loopCount, dynamicEntity=$dynamicEntity, scaleType=$scaleType, mute=$muteFlag, range=$range, priority=$priority, playListener=$listener, timeoutMS=$timeout, playNow=$playNow)"
    }

}
