/*
 * Maps integer reward statuses to enum values. fromStatus returns N0 for any value without a
 * match, such as 5.
 */
package com.lanlatix.weparty.module.operation.activity

/**
 * 奖励状态
 */
enum class RewardStatus(val status: Int) {
    N0(0),
    AVAILABLE(1),// 可领取
    TAKEN(2);// 已领取

    companion object {
        fun isAvailableOrTaken(status: Int):Boolean {
            return status == AVAILABLE.status || status == TAKEN.status
        }

        fun fromStatus(status: Int): RewardStatus =
            RewardStatus.entries.firstOrNull { it.status == status } ?: N0
    }
}
