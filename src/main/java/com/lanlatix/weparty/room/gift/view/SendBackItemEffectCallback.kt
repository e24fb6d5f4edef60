/*
 * Builds the flying gift animation for a backpack-item send notify and queues it on the EffectView
 * it is handed. The start and end views are given as lambdas that look up views through
 * RoomGiftComp by the sender uid and by each receiver uid.
 */
package com.lanlatix.weparty.room.gift.view

import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.weparty.module.gift.data.SendBackpackItemNotify
import com.lanlatix.weparty.module.gift.effect.CommonGiftEffectEntity
import activity.intToInt

internal class SendBackItemEffectCallback(
   private val notify: SendBackpackItemNotify,
   private val roomGiftComp: RoomGiftComp
): (EffectView) -> Unit {
    override fun invoke(view: EffectView) {
       // toUidList becomes a set, so a uid listed twice gets only one end view.
       view.enqueue(
          CommonGiftEffectEntity(
             notify.previewUrl,
             giftImgSizePx = 80.intToInt(),
             fromUid = notify.fromUid,
             toUidSet = notify.toUidList.toSet(),
             startView = { roomGiftComp.getGiftTargetView(it) },
             endViews = { targetSet -> targetSet.map { roomGiftComp.getGiftTargetView(it) }.toSet() },
             windowLocation = { ViewClickUtil.getLocationInWindow(view) },
             windowCenterLocation = { ViewClickUtil.getLocationOnScreen(view) }
          )
       )
    }
}
