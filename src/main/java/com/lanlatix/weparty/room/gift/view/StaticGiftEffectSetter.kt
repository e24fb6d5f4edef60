/*
 * Callback that preloads the icon for a static gift effect on a StaticGiftEffectLayout, built from
 * the gift info, an icon size of 80 passed through intToInt, the sender and receiver ids, and the
 * room's gift target provider.
 */
package com.lanlatix.weparty.room.gift.view

import com.lanlatix.weparty.module.gift.data.SendGiftNotify
import com.lanlatix.weparty.room.gift.effect.SendStaticGiftEffectEntity
import com.lanlatix.weparty.room.gift.effect.StaticGiftEffectLayout
import activity.intToInt

internal class StaticGiftEffectSetter(
    private val sendGiftNotify: SendGiftNotify,
    private val roomGiftComp: RoomGiftComp
) : (StaticGiftEffectLayout) -> Unit {
    override fun invoke(view: StaticGiftEffectLayout) {
        val size = 80.intToInt()
        view.preloadIcon(
            SendStaticGiftEffectEntity(
                sendGiftNotify.giftInfo,
                size,
                sendGiftNotify.fromUid,
                sendGiftNotify.toUidSet,
                roomGiftComp.GiftTargetProvider()
            )
        )
    }
}
