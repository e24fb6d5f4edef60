/*
 * Gson-mapped reply to a like request, carrying the board, the liked uid and its count.
 */
package app.rank

import com.google.gson.annotations.SerializedName

data class LikeWealthUserRes(
    @SerializedName(value = "boardInfo")
    var boardInfo: BoardInfo?,
    @SerializedName(value = "likeUid")
    var likeUid: Long,
    @SerializedName(value = "likeUidCount")
    var likeUidCount: Long
)
