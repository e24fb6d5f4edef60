package com.lanlatix.weparty.brilelio.reward.model

import com.lanlatix.weparty.brilelio.data.BrileLioRewardData
import treasuredata.RewardEntry

/** A box reward shown in a single cell of the reward grid (RewardAdapter). */
data class RewardItem2(val data: BrileLioRewardData) : RewardEntry
