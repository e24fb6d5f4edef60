/*
 * Enumerates ten room gift header kinds as plain constants with no data.
 */
package com.lanlatix.weparty.gift.data

enum class RoomGiftHeaderType {
    CannotReceiveIntimacyGift,
    CPGift,
    BelriLor,
    TreasureGift,
    ActivityGift,
    CustomGift,
    LimitTimeGiftGift,
    FruitGift,
    SvipGift,
    TrickGift
}
