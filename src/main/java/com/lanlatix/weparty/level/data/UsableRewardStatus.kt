/*
 * Maps the integer reward status codes -1, 0 and 1 to Locked, UnUsed and Used.
 */
package com.lanlatix.weparty.level.data

/**
 * 可用的奖励的状态
 */
enum class UsableRewardStatus(val status: Int) {
    Locked(-1), UnUsed(0), Used(1);

    companion object {
        /**
         * Linear scan over all values; any code other than -1, 0 or 1 yields null.
         */
        fun findByStatus(status: Int): UsableRewardStatus? {
            return UsableRewardStatus.values().firstOrNull { it.status == status }
        }
    }
}
