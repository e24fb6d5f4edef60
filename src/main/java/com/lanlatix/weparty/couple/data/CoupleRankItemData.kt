/*
 * Wraps one optional rank entry for list diffing: items match on intimacyId, so two null entries
 * also match, and contents compare on full equality.
 */
package com.lanlatix.weparty.couple.data

import app.rank.CpRankInfo

data class CoupleRankItemData(
    val cpRankListItemData: CpRankInfo? = null,
) : StyleDiffCallback{

    override fun areItemsTheSame(newItem: StyleDiffCallback): Boolean {
        return newItem is CoupleRankItemData && newItem.cpRankListItemData?.intimacyId == cpRankListItemData?.intimacyId
    }

    override fun areContentsTheSame(newItem: StyleDiffCallback): Boolean {
        return this == newItem
    }
}
