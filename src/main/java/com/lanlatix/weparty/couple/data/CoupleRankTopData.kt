/*
 * Holds an optional top-rank list for diffing; identity itself compares the lists by equality, so
 * any change to the list makes it a different item.
 */
package com.lanlatix.weparty.couple.data

import app.rank.CpRankInfo

data class CoupleRankTopData(
    val topDataList: List<CpRankInfo>? = null,
) : StyleDiffCallback {
    override fun areItemsTheSame(newItem: StyleDiffCallback): Boolean {
        return if (newItem is CoupleRankTopData) {
            return newItem.topDataList == topDataList
        } else {
            false
        }
    }

    override fun areContentsTheSame(newItem: StyleDiffCallback): Boolean {
        return this == newItem
    }
}
