package com.lanlatix.weparty.brilelio.reward.model

import com.lanlatix.weparty.brilelio.data.BrileLioRewardData
import treasuredata.RewardEntry

/** The box's first reward, shown two cells tall at the head of the reward grid (TopRewardAdapter). */
data class RewardInviteItem(val data: BrileLioRewardData) : RewardEntry
