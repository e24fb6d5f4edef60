package com.lanlatix.weparty.module.room.wedding

import android.content.Context
import android.util.AttributeSet
import app.effect.anim.EffectEntity
import app.effect.listener.EffectListener
import app.room.api2.WeddingRedPacketUpgradeNotify

/**
 * A wedding red packet upgrade shown as a room headline: the upgrade it shows and the listener told
 * when it ends. opListener is the headline's button listener, kept for the caller.
 */
class WeddingRedPacketHeadlineEffectEntity(
    override val path: String = "",
    val weddingRedPacketUpgradeNotify: WeddingRedPacketUpgradeNotify,
    private val listener: EffectListener? = null,
    val opListener: WeddingHeadlineOpListener? = null
) : EffectEntity<WeddingRedPacketHeadlineEffectView>() {

    override fun createView(context: Context, attrs: AttributeSet?, defStyleAttr: Int): WeddingRedPacketHeadlineEffectView =
        WeddingRedPacketHeadlineEffectView(context, attrs, defStyleAttr)

    override val playListener: EffectListener?
        get() = listener
}
