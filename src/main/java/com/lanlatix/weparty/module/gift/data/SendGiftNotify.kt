/*
 * Immutable record of one gift-sending event in a room: the sender, the gift, how many were sent
 * and the set of recipients, plus optional combo, display and scene details that fall back to
 * defaults when omitted.
 */
package com.lanlatix.weparty.module.gift.data

import com.lanlatix.weparty.module.profile.data.UserInfo

/**
 * receiveNotifyTime defaults to System.currentTimeMillis() at construction, so leaving it out
 * stamps the local creation time in milliseconds; combo defaults to 1, and toUidSet being a Set
 * collapses duplicate recipients.
 */
data class SendGiftNotify(
    val roomId: Long,
    val fromUid: Long,
    val toUidSet: Set<Long>,
    val giftInfo: GiftInfo, // 礼物信息
    val count: Int, // 礼物个数
    val ts: Long,
    val flashId: Long,
    val receiveNotifyTime: Long = System.currentTimeMillis(), // 接收时间
    val notifyUserInfo: Map<Long, UserInfo>? = null,
    val combo: Int = 1,
    val comboFlag: String? = null,
    val receiverCount: Int? = null, // 接收人数
    val dynamicEntities: List<GiftDynamicEntity>? = null,
    val giftScene: Int? = null,
    val giftExtraInfo: GiftExtraInfo? = null,
)
