/*
 * Queues a dynamic gift animation on the EffectView it receives. The animation plays the file at
 * effectSavePath with center-crop scaling and carries the sender info and extra gift info. Its end
 * listener comes from RoomGiftComp for this SendGiftNotify.
 */
package com.lanlatix.weparty.room.gift.view

import android.widget.ImageView
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.weparty.module.gift.data.GiftDynamicEntity
import com.lanlatix.weparty.module.gift.data.GiftExtraInfo
import com.lanlatix.weparty.module.gift.data.SendGiftNotify
import com.lanlatix.weparty.module.gift.data.getGiftAnimDynamicProvider
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.gift.effect.RoomMemberGiftEffectEntity

internal class SendGiftDynamicEffectCallback(
   private val fetchEntity: List<GiftDynamicEntity>?,
   private val roomGiftComp: RoomGiftComp,
   private val sendGiftNotify: SendGiftNotify,
   private val effectSavePath: String,
   private val giftExtraInfo: GiftExtraInfo,
   private val fromMember: UserInfo
): (EffectView) -> Unit {
   override fun invoke(view: EffectView) {
       // If fetchEntity is null, contextProvider is null and the entity gets no extra listener.
       val contextProvider = fetchEntity?.getGiftAnimDynamicProvider()
       // timeoutMs is 15000, which is 15 seconds, and is passed along with the entity.
       view.enqueue(
          RoomMemberGiftEffectEntity(
             effectSavePath,
             scaleType = ImageView.ScaleType.CENTER_CROP,
             giftExtraInfo = giftExtraInfo,
             fromUserInfo = fromMember,
             extraListener = contextProvider,
             endListener = roomGiftComp.genGiftEffectPlayListener(sendGiftNotify),
             timeoutMs = 15000L
          )
       )
    }
}
