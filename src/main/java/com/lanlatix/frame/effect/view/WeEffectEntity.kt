package com.lanlatix.frame.effect.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import app.effect.anim.DynamicAnimLoader
import app.effect.anim.EffectEntity
import app.effect.anim.IdGenerator
import app.effect.listener.EffectListener

/**
 * Holds the settings for one effect and builds the view that plays it. Unless given, loop is 0,
 * timeoutMs is 15000, scaleType is FIT_CENTER, and priority comes from IdGenerator.nextLastId(),
 * evaluated once for each instance built without it.
 */
class WeEffectEntity(
    override val path: String,
    override val loop: Int = 0,
    val effectUrl: String? = null,
    override val mute: Boolean = false,
    val width: Int? = null,
    val height: Int? = null,
    val scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER,
    val animDynamicProvider: DynamicAnimLoader? = null,
    val weEffectCallback: EffectTag? = null,
    val priority: String = IdGenerator.nextLastId(),
    override val playListener: EffectListener? = null,
    override val timeoutMs: Long = 15_000L,
    val playNow: Boolean = false
) : EffectEntity<WeEffectView>() {

    /** The queue orders and replaces entities by id: the priority given here. */
    override val id: String get() = priority

    /**
     * Returns a new WeEffectView from the caller's context, attributes and style on each call, so
     * the entity keeps no view of its own.
     */
    override fun createView(context: Context, attrs: AttributeSet?, defStyleAttr: Int): WeEffectView =
        WeEffectView(context, attrs, defStyleAttr)

    /**
     * Two entities are equal only when all thirteen constructor values match, priority included.
     * Listeners, providers and callbacks are compared through their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The type check also rejects null.
        if (other !is WeEffectEntity) return false

        if (path != other.path) return false
        if (loop != other.loop) return false
        if (effectUrl != other.effectUrl) return false
        if (mute != other.mute) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (scaleType != other.scaleType) return false
        if (animDynamicProvider != other.animDynamicProvider) return false
        if (weEffectCallback != other.weEffectCallback) return false
        if (priority != other.priority) return false
        if (playListener != other.playListener) return false
        if (timeoutMs != other.timeoutMs) return false
        if (playNow != other.playNow) return false

        return true
    }

    /**
     * Mixes the same fields in the same order as equals, so equal entities give equal hashes. Each
     * step multiplies by 31 and adds the next field: a path hash of h and a loop of 2 give 31 * h
     * + 2. Null fields add 0, and booleans add 1 or 0.
     */
    override fun hashCode(): Int {
        var result = path.hashCode()
        result = 31 * result + loop
        result = 31 * result + (effectUrl?.hashCode() ?: 0)
        result = 31 * result + (if (mute) 1 else 0)
        result = 31 * result + (width?.hashCode() ?: 0)
        result = 31 * result + (height?.hashCode() ?: 0)
        result = 31 * result + scaleType.hashCode()
        result = 31 * result + (animDynamicProvider?.hashCode() ?: 0)
        result = 31 * result + (weEffectCallback?.hashCode() ?: 0)
        result = 31 * result + priority.hashCode()
        result = 31 * result + (playListener?.hashCode() ?: 0)
        result = 31 * result + timeoutMs.hashCode()
        result = 31 * result + (if (playNow) 1 else 0)
        return result
    }

    /**
     * Lists every constructor value. Listeners, providers and callbacks appear through their own
     * toString.
     */
    override fun toString(): String {
        return "WeEffectEntity(path=$path, loop=$loop, effectUrl=$effectUrl, mute=$mute, width=$width, height=$height, scaleType=$scaleType, animDynamicProvider=$animDynamicProvider, weEffectCallback=$weEffectCallback, priority=$priority, playListener=$playListener, timeoutMs=$timeoutMs, playNow=$playNow)"
    }
}
