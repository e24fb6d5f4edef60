/*
 * Paged request carrying only topicId and pageNo, with no pageSize field.
 */
package app.moment2

import com.google.gson.annotations.SerializedName

data class GiftCommentReq(
    @SerializedName("topicId")
    val topicId: Long,
    @SerializedName("pageNo")
    val pageNo: Int
)
