package com.lanlatix.weparty.room.gift.view

import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.weparty.module.gift.data.SendBackpackItemNotify
import com.lanlatix.weparty.module.gift.effect.CommonGiftEffectEntity
import display.DisplayUtils

internal class SendBackItemEffectCallback(
   private val notify: SendBackpackItemNotify,
   private val roomGiftComp: RoomGiftComp
): (EffectView) -> Unit {
    override fun invoke(view: EffectView) {
       view.enqueue(
          CommonGiftEffectEntity(
             notify.getPreviewUrl(),
             giftSizePx = DisplayUtils.dp(80),
             fromTarget = notify.getSender(),
             toTargetSet = notify.getReceivers().toSet(),
             fromLocation = { roomGiftComp.seatViewOf(it) },
             toLocations = { targetSet -> targetSet.map { roomGiftComp.seatViewOf(it) }.toSet() },
             getFromPosition = { ViewClickUtil.getLocationInWindow(view) },
             getPagViewPosition = { ViewClickUtil.getLocationOnScreen(view) }
          )
       )
    }
}
