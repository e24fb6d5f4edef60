/*
 * Gson-mapped CP ranking entry with its score, gap to the next rank, rank and list of board
 * entries, plus an optional ring item whose resource URL is exposed directly.
 */
package app.rank

import com.lanlatix.weparty.module.rank.data.RankListItemData
import com.lanlatix.weparty.store.data.StoreGoodsInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import diff.ItemDiffCallback

data class CpRankInfo(
    @GsonNullable
    @SerializedName(value = "boardRankInfos")
    var boardRankInfos: List<RankListItemData>?,
    @GsonNullable
    @SerializedName(value = "intimacyId")
    var intimacyId: String?,
    @SerializedName(value = "rankScore")
    var rankScore: Long,
    @SerializedName(value = "rankScoreGap")
    var rankScoreGap: Long,
    @SerializedName(value = "scoreType")
    var scoreType: Int,
    @SerializedName(value = "userRank")
    var userRank: Int,
    @GsonNullable
    @SerializedName(value = "ringGoodsInfo")
    var ringGoodsInfo: StoreGoodsInfo?
) : ItemDiffCallback {

    /**
     * Null when ringGoodsInfo is null; it is read on each access, so it follows later changes to
     * ringGoodsInfo.
     */
    val ringResUrl: String?
        get() = ringGoodsInfo?.resUrl

    /**
     * Identity rests on intimacyId alone, so two entries that both lack an id count as the same
     * item.
     */
    override fun areItemsTheSame(newItem: Any): Boolean = newItem is CpRankInfo && newItem.intimacyId == intimacyId
}
