/*
 * Wraps one rank entry as a list row. Any two rows of this type count as the same item. Content
 * equality relies on the equals of CoupleRankItem.
 */
package com.lanlatix.weparty.couple.data

import com.lanlatix.weparty.module.couple.data.CoupleRankItem

data class CoupleWeeklyRewardListData(
    val bean: CoupleRankItem
): DiffItemCallback {

    override fun areContentsTheSame(newItem: DiffItemCallback): Boolean {
        val item = newItem as? CoupleWeeklyRewardListData ?: return false
        return this.bean == item.bean
    }

    override fun areItemsTheSame(newItem: DiffItemCallback): Boolean = newItem is CoupleWeeklyRewardListData

}
