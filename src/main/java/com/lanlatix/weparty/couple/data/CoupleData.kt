/*
 * List item for diffing: any two CoupleData share identity, and only content is compared.
 */
package com.lanlatix.weparty.couple.data

import com.lanlatix.weparty.couple.data.CoupleUserInfo
import com.lanlatix.weparty.module.couple.data.isSameCoupleUser

data class CoupleData(
    val uid: Long,
    val coupleUserInfo: CoupleUserInfo?
): DiffItemCallback {
    override fun areItemsTheSame(newItem: DiffItemCallback): Boolean {
        return newItem is CoupleData
    }

    override fun areContentsTheSame(newItem: DiffItemCallback): Boolean {
        val newData = newItem as? CoupleData ?: return false
        val newC = newData.coupleUserInfo
        val oldC = coupleUserInfo
        // Both users null counts as unchanged even if uid differs; exactly one null means changed;
        // otherwise both the users and the uids must match.
        return when {
            oldC == null && newC == null -> true
            oldC == null || newC == null -> false
            else -> oldC.isSameCoupleUser(newC) && uid == newData.uid
        }
    }
}
