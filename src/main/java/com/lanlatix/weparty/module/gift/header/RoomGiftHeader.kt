/*
 * Defines the closed set of header entries for the room gift panel. Each subclass fixes its
 * RoomGiftHeaderType through the base constructor and carries only the data its header needs, such
 * as an activity id and url, a custom gift config, uid and avatar lists, a time window or an SVIP
 * level.
 */
package com.lanlatix.weparty.module.gift.header

import com.lanlatix.weparty.module.gift.data.CustomGiftConfig
import com.lanlatix.weparty.gift.data.RoomGiftHeaderType

/**
 * Inherits areItemsTheSame returning false, so no two headers are ever matched as the same item.
 */
sealed class RoomGiftHeader(val headerType: RoomGiftHeaderType): HeaderDiffItem {

    class ActivityHeader(val activityId: Long, val activityUrl: String) : RoomGiftHeader(RoomGiftHeaderType.ActivityGift)
    class CustomHeader(val config: CustomGiftConfig? = null) : RoomGiftHeader(RoomGiftHeaderType.CustomGift)
    class CpHeader : RoomGiftHeader(RoomGiftHeaderType.CPGift)
    class CannotReceiveIntimacyHeader(val cannotReceiveUidList: List<Long>,val cannotReceiveAvatarList:List<String>): RoomGiftHeader(RoomGiftHeaderType.CannotReceiveIntimacyGift)
    class LimitTimeHeader(val giftCount: Int?, val startTime: Long, val endTime: Long) : RoomGiftHeader(RoomGiftHeaderType.LimitTimeGiftGift)
    class LuckyHeader : RoomGiftHeader(RoomGiftHeaderType.BelriLor)
    class FruitHeader : RoomGiftHeader(RoomGiftHeaderType.FruitGift)
    class SvipHeader(val level: Int) : RoomGiftHeader(RoomGiftHeaderType.SvipGift)
    class TreasureHeader : RoomGiftHeader(RoomGiftHeaderType.TreasureGift)
    class TrickHeader : RoomGiftHeader(RoomGiftHeaderType.TrickGift)
}
