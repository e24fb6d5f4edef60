/*
 * Values that PartyListErrorEmptyData.isSameItem compares to tell placeholder rows apart.
 */
package com.lanlatix.weparty.party.data

/**
 * 活动列表错误空类型（吃瓜/订阅）
 */
enum class PartyListErrorEmptyType {
    SquareEmpty,
    SubscriberEmpty
}
