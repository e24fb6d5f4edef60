/*
 * Builds a static gift effect entity from a SendGiftNotify and passes it to the layout's
 * preloadIcon. Location lookups go through a GiftTargetProvider that is created against
 * roomGiftComp. Both of its overrides query the layout itself.
 */
package com.lanlatix.weparty.room.gift.view

import activity.intToInt
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.weparty.module.gift.data.SendGiftNotify
import com.lanlatix.weparty.room.gift.effect.SendStaticGiftEffectEntity
import com.lanlatix.weparty.room.gift.effect.StaticGiftEffectLayout

internal class SendGiftStaticEffectCallback(
   private val sendGiftNotify: SendGiftNotify,
   private val roomGiftComp: RoomGiftComp
): (StaticGiftEffectLayout) -> Unit {
    override fun invoke(view: StaticGiftEffectLayout) {
        // GiftTargetProvider 是 RoomGiftComp 的内部类，需要以 roomGiftComp 为外部实例
        val provider = with(roomGiftComp) {
           // The anonymous subclass overrides only the two location methods, and its other members
           // keep the base behaviour.
           object : RoomGiftComp.GiftTargetProvider() {
              /**
               * The start point is the layout's position in its window.
               */
              override fun getFromLocation(): IntArray {
                 return ViewClickUtil.getLocationInWindow(view)
              }

              /**
               * The end point is the layout's position on the screen rather than in the window, so
               * the two points differ whenever the window is offset on the screen.
               */
              override fun getToLocation(): IntArray {
                 return ViewClickUtil.getLocationOnScreen(view)
              }

           }
        }
        // Icon preloading receives the gift info, the sender, the receiver set and the provider.
        view.preloadIcon(
           SendStaticGiftEffectEntity(
              giftInfo = sendGiftNotify.giftInfo,
              giftImgSizePx = 80.intToInt(),
              fromUid = sendGiftNotify.fromUid,
              toUidSet = sendGiftNotify.toUidSet,
              listener = provider
           )
        )
    }
}
