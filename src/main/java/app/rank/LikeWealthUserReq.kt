/*
 * Gson-mapped like request; seqId defaults to the current epoch milliseconds, taken as each
 * instance is built.
 */
package app.rank

import com.google.gson.annotations.SerializedName

data class LikeWealthUserReq(
    @SerializedName(value = "boardInfo")
    val boardInfo: BoardInfo?,
    @SerializedName(value = "likeUid")
    val likeUid: Long,
    @SerializedName(value = "region")
    val region: String?,
    @SerializedName(value = "seqId")
    val seqId: Long = System.currentTimeMillis(),
)
