/*
 * Bundles one static gift send: the gift, its image size, the sender uid, the recipient uids and
 * the container that shows it.
 */
package com.lanlatix.weparty.room.gift.effect

import com.lanlatix.weparty.module.gift.data.GiftInfo

data class SendStaticGiftEffectEntity(
  val giftInfo: GiftInfo,
  val giftImgSizePx: Int,
  val fromUid: Long,
  val toUidSet: Set<Long>,
  val listener: GiftEffectContainer,
)
