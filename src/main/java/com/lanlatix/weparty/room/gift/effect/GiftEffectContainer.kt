/*
 * Contract for the host of static gift effects: it gives start and end locations, shows an effect,
 * and maps uids to views paired with an Int.
 */
package com.lanlatix.weparty.room.gift.effect

import android.view.View
import com.lanlatix.weparty.module.gift.data.GiftInfo

interface GiftEffectContainer {

  fun getFromLocation(): IntArray

  fun getToLocation(): IntArray

  fun showGiftEffect(giftImgSizePx: Int, giftInfo: GiftInfo)

  fun findViewByUid(uid: Long): Pair<Int, View>

  fun findViewsByUids(uidSet: Set<Long>): Set<Pair<Int, View>>

}
