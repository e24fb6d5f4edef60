/*
 * Wraps one reward push as an effect entity whose view is a GiftFruitGameRewardNotifyEffectView,
 * keeping the push in a public property.
 */
package com.lanlatix.weparty.room.game.giftfruit

import android.content.Context
import android.util.AttributeSet
import app.effect.anim.EffectEntity
import app.room.notify.GiftFruitRewardNotify

class GiftFruitRewardNotifyEffect(val giftFruitRewardNotify: GiftFruitRewardNotify) : EffectEntity<GiftFruitGameRewardNotifyEffectView>() {
    override fun createView(
        ctx: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) = GiftFruitGameRewardNotifyEffectView(ctx, attrs, defStyle)

    /**
     * This is a getter, so it reads key when called, even though key is declared below it.
     */
    override val path: String get() = key

    private val key: String = ""
}
