package com.lanlatix.weparty.couple.data

import com.lanlatix.weparty.module.couple.data.CoupleRankingReward

data class CoupleRankingRewardsData(
    val cpRankingRewards: CoupleRankingReward?
) : DiffItemCallback {
    override fun areItemsTheSame(newItem: DiffItemCallback): Boolean {
        // Identity holds only when the new item is a CoupleRankingRewardsData. Contents compare cpRankingRewards
        // by equality.
        return newItem is CoupleRankingRewardsData
    }

    override fun areContentsTheSame(newItem: DiffItemCallback): Boolean {
        return if (newItem is CoupleRankingRewardsData) {
            return cpRankingRewards == newItem.cpRankingRewards
        } else {
            false
        }
    }
}
