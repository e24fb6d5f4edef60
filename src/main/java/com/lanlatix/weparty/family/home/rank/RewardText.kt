/*
 * Builds the short label shown for a reward: permanent, a day count, an item count, or empty.
 */
package com.lanlatix.weparty.family.home.rank

import app.room.cpstar.RewardDetail
import app.util.resource.ResourceUtil
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.R

fun getRewardText(reward: RewardDetail): String {
  return if (reward.isPermanent && reward.amount == 0) {
    ResourceUtil.getString(R.string.commonui_permanent)
  } else if(reward.isPermanent) {
    // The amount is multiplied by 1000, so it is read as seconds before being turned into days.
    ResourceUtil.getString(R.string.commonui_days, DateUtils2.toDays(reward.amount * 1000L).toString())
  } else if (reward.amount > 0) {
    ResourceUtil.getString(R.string.commonui_count, reward.amount.toString())
  } else {
    ""
  }
}
