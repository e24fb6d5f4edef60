/*
 * Visitor row model; any two instances count as the same item, and content equality compares only
 * userInfo.uid, ts and needBlur.
 */
package app.binding.placeholder

import android.text.format.DateUtils
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.util.formatDate

data class VisitorsListItemData(
    val userInfo: UserInfo,
    val ts: Long,
    val needBlur: Boolean
) : DiffItem {

    /**
     * Computed once: a ts from today renders as HH:mm, otherwise as yyyy-MM-dd HH:mm;
     * DateUtils.isToday reads ts as epoch milliseconds.
     */
    val timeText: String = if (DateUtils.isToday(ts)) {
        ts.formatDate("HH:mm")
    } else {
        ts.formatDate("yyyy-MM-dd HH:mm")
    }

    override fun isItemTheSame(newItem: DiffItem): Boolean {
        return newItem is VisitorsListItemData
    }

    override fun isContentTheSame(newItem: DiffItem): Boolean {
        if (newItem !is VisitorsListItemData) return false
        return userInfo.uid == newItem.userInfo.uid && ts == newItem.ts && needBlur == newItem.needBlur
    }
}
