/*
 * List row for a rank-list error or empty state, keyed by its type.
 */
package app.rank

import com.lanlatix.weparty.module.rank.data.RankListErrorEmptyType
import diff.ItemDiffCallback

data class RankListErrorEmptyData(
    val type: RankListErrorEmptyType
) : ItemDiffCallback {
    /**
     * Matches any other instance of this class, whatever its type.
     */
    override fun areItemsTheSame(newItem: Any): Boolean = newItem is RankListErrorEmptyData
}
