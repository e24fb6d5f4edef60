/*
 * Describes one top-family effect by carrying its asset path and the triggering notify, and builds
 * a TopFamilyRoomEffectView whenever EffectEntity asks for one.
 */
package com.lanlatix.weparty.room.family

import android.content.Context
import android.util.AttributeSet
import app.effect.anim.EffectEntity
import app.room.notify.TopFamilyRoomNotify

class TopFamilyEffectViewFactory(
    override val path: String,
    val notify: TopFamilyRoomNotify
) : EffectEntity<TopFamilyRoomEffectView>() {
    override fun createView(ctx: Context, set: AttributeSet?, defStyleAttr: Int): TopFamilyRoomEffectView {
        return TopFamilyRoomEffectView(ctx, set, defStyleAttr)
    }
}
