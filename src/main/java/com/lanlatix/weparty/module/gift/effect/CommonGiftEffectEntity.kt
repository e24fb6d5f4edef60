/*
 * Describes one gift effect to be played. It holds the asset path, the gift image size, and the
 * sender and recipient ids, plus lambdas that find the start view, the end views and the window
 * locations when the effect plays. createView builds a CommonGiftEffectView for it.
 */
package com.lanlatix.weparty.module.gift.effect

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.effect.anim.EffectEntity
import app.effect.anim.IdGenerator
import app.effect.listener.EffectListener

data class CommonGiftEffectEntity(
    override val path: String,
    val giftImgSizePx: Int,
    val fromUid: Long,
    val toUidSet: Set<Long>,
    val startView: (Long)->View,
    val endViews: (Set<Long>) -> Set<@JvmSuppressWildcards View>,
    val windowLocation: () -> IntArray,
    val windowCenterLocation: () -> IntArray,
    private val priority: String = IdGenerator.nextLastId(),
    override val playListener: EffectListener? = null,
    private val timeoutMS: Long = 6_000L,
) : EffectEntity<CommonGiftEffectView>() {
    override fun createView(context: Context, attrs: AttributeSet?, defStyleAttr: Int): CommonGiftEffectView {
        return CommonGiftEffectView(context, attrs, defStyleAttr)
    }

    /**
     * The id is the priority value. By default this is a new IdGenerator.nextLastId() result,
     * taken each time an entity is constructed without one.
     */
    override val id: String
        get() = priority

    override val timeoutMs: Long
        get() = timeoutMS
}
