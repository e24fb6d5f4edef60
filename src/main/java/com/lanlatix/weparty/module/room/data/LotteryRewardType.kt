/*
 * Lottery reward kinds with integer codes: common is 1, lucky bonus is 2.
 */
package com.lanlatix.weparty.module.room.data

enum class LotteryRewardType(val type: Int) {
    /**普通*/
    COMMON(1),

    /**乐透*/
    LUCKY_BONUS(2);

    companion object
}
