/*
 * Callback that queues a common gift effect on an EffectView for one send-gift notify. The effect
 * carries the gift icon, a size of 80 passed through intToInt, the sender and receiver ids, seat
 * view lookups backed by roomGiftComp, and location providers bound to the same view.
 */
package com.lanlatix.weparty.room.gift.view

import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.weparty.module.gift.data.SendGiftNotify
import com.lanlatix.weparty.module.gift.effect.CommonGiftEffectEntity
import activity.intToInt

internal class SendGiftEffectSetter(
    private val sendGiftNotify: SendGiftNotify,
    private val roomGiftComp: RoomGiftComp
) : (EffectView) -> Unit {
    override fun invoke(view: EffectView) {
        // Each invocation creates a new play listener for this notify.
        view.enqueue(
            CommonGiftEffectEntity(
                sendGiftNotify.giftInfo.iconUrl,
                80.intToInt(),
                sendGiftNotify.fromUid,
                sendGiftNotify.toUidSet,
                SeatViewLookup(roomGiftComp),
                SeatViewSetMapper(roomGiftComp),
                ViewLocationProvider(view),
                ViewCenterLocationProvider(view),
                playListener = roomGiftComp.genGiftEffectPlayListener(sendGiftNotify)
            )
        )
    }
}
