/*
 * Carries the gift, its square pixel size and the callbacks for one fruit-betting fly animation.
 */
package com.lanlatix.weparty.room.gift.effect

import com.lanlatix.weparty.module.gift.data.GiftInfo

data class FruitGiftBettingEffectEntity(
  val giftInfo: GiftInfo,
  val giftImgSizePx: Int,
  val listener: GiftEffectListener,
)
