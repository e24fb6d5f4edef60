/*
 * Mutable pair of an optional GiftInfo and its count.
 */
package app.profile.model

import com.lanlatix.weparty.module.gift.data.GiftInfo

data class GiftWallData(
    var giftInfo: GiftInfo?,
    var giftCount: Int
)
