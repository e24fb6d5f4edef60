/*
 * Request body that pairs a topicId with the requested like state.
 */
package app.moment2

import com.google.gson.annotations.SerializedName

data class LikeReq(
    @SerializedName("topicId")
    val topicId: Long,
    @SerializedName("like")
    val like: Boolean
)
