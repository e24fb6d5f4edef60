package com.lanlatix.weparty.module.gift.effect

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.effect.anim.EffectEntity
import app.effect.anim.IdGenerator
import app.effect.listener.EffectListener

/**
 * Gift effect entry; the effect framework builds its CommonGiftEffectView through createView and
 * reads path, id, listener and timeout from the overrides.
 */
data class CommonGiftEffectEntity(
    private val path: String,
    val giftImgSizePx: Int,
    val fromUid: Long,
    val toUidSet: Set<Long>,
    val startView: (Long)->View,
    val endViews: (Set<Long>) -> Set<@JvmSuppressWildcards View>,
    val windowLocation: () -> IntArray,
    val windowCenterLocation: () -> IntArray,
    private val priority: String = IdGenerator.nextLastId(),
    private val playListener: EffectListener? = null,
    private val timeoutMS: Long = 6_000L,
) : EffectEntity<CommonGiftEffectView>() {
    override fun createView(ctx: Context, attrs: AttributeSet?, styleRes: Int): CommonGiftEffectView {
        return CommonGiftEffectView(ctx, attrs, styleRes)
    }

    override fun getPath(): String {
        return path
    }

    /**
     * The id is the priority value, which defaults to a fresh IdGenerator.nextLastId() per entity.
     */
    override fun getId(): String {
        return priority
    }

    override fun getPlayListener(): EffectListener? {
        return playListener
    }

    override fun getTimeoutMs(): Long {
        return timeoutMS
    }
}
