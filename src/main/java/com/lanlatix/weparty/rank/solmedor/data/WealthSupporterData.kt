/*
 * A parcelable honor palace list row holding rank, score and user.
 */
package com.lanlatix.weparty.rank.solmedor.data

import android.os.Parcelable
import com.lanlatix.weparty.module.profile.data.UserInfo
import diff.ItemDiffCallback
import kotlinx.parcelize.Parcelize

/**
 * 荣耀殿堂列表数据
 */
@Parcelize
data class WealthSupporterData(
    val rank: Int, // 排名
    val rankScore: Long, // 金额
    val userInfo: UserInfo,
) : Parcelable, ItemDiffCallback {

    /**
     * Two rows count as the same item when their user uids match, even if rank or score changed.
     * Any other type never matches.
     */
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is WealthSupporterData && userInfo.uid == newItem.userInfo.uid
    }
}
