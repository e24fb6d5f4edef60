/*
 * Wraps a result with its follow state; two entries match only when the result contents and the
 * follow state both agree, so a follow change counts as a change.
 */
package app.eldevia.rank

import com.lanlatix.weparty.module.eldevia.data.EldeViaResultData

data class EldeViaResultRankItemData(val data: EldeViaResultData, var isFollow: Boolean?) : DiffableItem() {

    override fun isSameItem(other: DiffableItem): Boolean {
        if (other !is EldeViaResultRankItemData) return false
        return data.areContentsTheSame(other.data) && isFollow == other.isFollow
    }
}
