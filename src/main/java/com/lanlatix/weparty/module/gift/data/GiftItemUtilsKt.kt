/*
 * Equality checks and fan-out conversions for gift items. The checks compare selected fields only.
 * The converters turn one batch notification into one SendGiftItem per recipient uid.
 */
package com.lanlatix.weparty.module.gift.data

/**
 * Name and icon are ignored, so two infos with the same id, price and version count as the same
 * gift.
 */
fun GiftInfo.isSameGift(other: GiftInfo): Boolean {
    return other.id == id && other.price == price && other.version == version
}

fun SendGiftItem.isSameGiftItem(other: SendGiftItem): Boolean {
    return other.roomId == roomId && other.fromUid == fromUid && other.ts == ts && other.giftName == giftName && other.iconUrl == iconUrl
            && other.count == count && other.toUserInfo == toUserInfo
}

/**
 * The gift name is left empty, and extraValue fills the last position where the send-notify
 * converter passes ts. An empty toUidList yields an empty list.
 */
fun SendBackpackItemNotify.toGiftItemsFromBatch(): List<SendGiftItem> {
    return toUidList.map {
        SendGiftItem(
            roomId,
            fromUid,
            it.toLong(),
            "",
            previewUrl,
            giftCount,
            extraValue
        )
    }.toList()
}

/**
 * If toUidSet holds 5 and 9 and count is 3, this yields two items, each with count 3 and the same
 * ts.
 */
fun SendGiftNotify.toGiftItemsFromSendBatch(): List<SendGiftItem> {
    return toUidSet.map {
        SendGiftItem(
            roomId,
            fromUid,
            it.toLong(),
            giftInfo.name,
            giftInfo.iconUrl,
            count,
            ts
        )
    }.toList()
}
