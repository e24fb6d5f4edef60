/*
 * Describes one world broadcast effect to play. It carries the notify to display and builds a new
 * WorldBroadcastEffectView on each createView call, and path defaults to empty.
 */
package com.lanlatix.weparty.room.danmaku.worldbroadcast

import android.content.Context
import android.util.AttributeSet
import app.effect.anim.EffectEntity
import app.room.notify.WorldBroadcastNotify

data class WorldBroadcastEffectEntity(
    override val path: String = "",
    val worldBroadcastNotify: WorldBroadcastNotify
) : EffectEntity<WorldBroadcastEffectView>() {

    override fun createView(context: Context, attrs: AttributeSet?, defStyleAttr: Int): WorldBroadcastEffectView {
        return WorldBroadcastEffectView(context, attrs, defStyleAttr)
    }
}
