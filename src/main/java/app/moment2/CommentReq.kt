/*
 * Gson request body for a comment; the properties replyId and replyUid serialize under the JSON
 * keys answerReplyId and answerUid.
 */
package app.moment2

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class CommentReq(
    @GsonNullable
    @SerializedName("content")
    val content: ContentReq?,
    @SerializedName("topicId")
    val topicId: Long,
    @SerializedName("answerReplyId")
    val replyId: Long?,
    @SerializedName("answerUid")
    val replyUid: Long?
)
