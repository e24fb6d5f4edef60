/*
 * Gson-mapped rank-list query; boardTime is required, while boardDate and topNum may be null and
 * seqId defaults to 0.
 */
package app.rank

import com.google.gson.annotations.SerializedName

data class RankListReq(
    @SerializedName("boardInfo")
    val boardInfo: BoardInfo?,
    @SerializedName(value = "boardTime")
    val boardTime: String,
    @SerializedName(value = "boardDate")
    val boardDate: String?,
    @SerializedName(value = "seqId")
    val seqId: Long = 0,
    @SerializedName(value = "topNum")
    val topNum: Int? = null,
)
