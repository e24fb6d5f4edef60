/*
 * A list item wrapping one RewardDetailData, equal when the wrapped data is equal.
 */
package com.lanlatix.weparty.game.rocket.viewmodel

import com.lanlatix.weparty.module.operation.activity.RewardDetailData

data class MyRewardItem(
    val data: RewardDetailData
) : RocketViewItem()
