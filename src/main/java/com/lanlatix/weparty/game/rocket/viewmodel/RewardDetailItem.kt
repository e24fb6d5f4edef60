/*
 * A list item wrapping one RocketUserRewardItem; equality follows the wrapped value.
 */
package com.lanlatix.weparty.game.rocket.viewmodel

import com.lanlatix.weparty.module.game.rocket.RocketUserRewardItem

data class RewardDetailItem(
   val data: RocketUserRewardItem
) : RocketViewItem()
