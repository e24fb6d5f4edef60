/*
 * Same shape as DetailReplyListReq: pageNo and topicId, with pageSize defaulting to 15.
 */
package app.moment2

import com.google.gson.annotations.SerializedName

data class LikeListReq(
    @SerializedName("pageNo")
    val pageNo: Int,
    @SerializedName("topicId")
    val topicId: Long,
    @SerializedName("pageSize")
    val pageSize: Int = 15
)
