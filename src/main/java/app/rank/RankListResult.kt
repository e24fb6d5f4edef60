/*
 * Holds a rank list with an optional mineRankInfo, a scoreType and a nullable likeUidList.
 */
package app.rank

import com.lanlatix.weparty.module.rank.data.RankListItemData

data class RankListResult(
    var rankList: List<RankListItemData>,
    var mineRankInfo: RankListItemData? = null,
    val scoreType: Int = 0,
    val likeUidList: List<Long>? = null
) {
    /**
     * Declared outside the constructor, so equals and copy ignore it.
     */
    var expanded: Boolean = true

    fun isScoreTypeOne(): Boolean = scoreType == 1
}
