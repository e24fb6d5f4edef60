/*
 * Wraps an optional selfRankInfo as a single row for diffing: any two instances count as the same
 * item, and contents differ only when selfRankInfo changes, with null matching null.
 */
package com.lanlatix.weparty.couple.data

import com.lanlatix.weparty.module.couple.data.CoupleRankInfo

data class CoupleRankingData(
    val selfRankInfo: CoupleRankInfo?
): DiffItemCallback {
    override fun areItemsTheSame(newItem: DiffItemCallback): Boolean {
        // Identity holds when the new item is another CoupleRankingData.
        return newItem is CoupleRankingData
    }

    override fun areContentsTheSame(newItem: DiffItemCallback): Boolean {
        return if (newItem is CoupleRankingData) {
            selfRankInfo == newItem.selfRankInfo
        } else {
            false
        }
    }
}
