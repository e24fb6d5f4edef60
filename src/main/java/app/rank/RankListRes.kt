/*
 * Gson-mapped rank-list reply holding a regular list with the caller's own entry, and an optional
 * CP list with its own user entry.
 */
package app.rank

import com.lanlatix.weparty.module.rank.data.RankListItemData
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * Kotlin names differ from the JSON keys: rankList maps boardRankInfos and mineRankInfo maps
 * userRankInfo; likeUidList is mutable and may be null.
 */
data class RankListRes(
    @SerializedName("boardInfo")
    var boardInfo: BoardInfo,
    @SerializedName("boardRankInfos")
    var rankList: List<RankListItemData>,
    @GsonNullable
    @SerializedName("userRankInfo")
    var mineRankInfo: RankListItemData?,
    @SerializedName(value = "scoreType")
    var scoreType: Int,
    @GsonNullable
    @SerializedName("cpBoardRankInfos")
    var cpRankList: List<CpRankInfo>?,
    @GsonNullable
    @SerializedName("cpUserRankInfo")
    var cpUserRankInfo: CpRankInfo?,
    @GsonNullable
    @SerializedName("likeUidList")
    var likeUidList: MutableList<Long>?,
)
