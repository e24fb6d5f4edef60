/*
 * Section kinds a PartyTitleItem can carry, which isSameItem compares by equality.
 */
package com.lanlatix.weparty.party.data

// 活动列表标题type
enum class PartyTitleType {
    Running,
    ToStart,
    Mine,
    HasSub // 已订阅的活动
}
