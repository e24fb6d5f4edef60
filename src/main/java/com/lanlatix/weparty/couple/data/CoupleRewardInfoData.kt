package com.lanlatix.weparty.couple.data

import com.lanlatix.weparty.module.couple.data.CoupleAwardRecord

data class CoupleRewardInfoData(
    val data: CoupleAwardRecord?
) : DiffItemCallback {
    override fun areItemsTheSame(newItem: DiffItemCallback): Boolean {
        // Identity holds only for a CoupleRewardInfoData; contents compare the award record, where null
        // equals null.
        return newItem is CoupleRewardInfoData
    }

    override fun areContentsTheSame(newItem: DiffItemCallback): Boolean {
        return if (newItem is CoupleRewardInfoData) {
            return data == newItem.data
        } else {
            false
        }
    }
}
