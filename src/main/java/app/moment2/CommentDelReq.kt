/*
 * Carries the reply id and topic id that Gson serializes into the body. Two requests are equal and
 * hash alike exactly when both ids match.
 */
package app.moment2

import com.google.gson.annotations.SerializedName

/**
 *   删除某条动态评论
 * replyId long   动态评论id
 *  topicId long   动态id
 */
class CommentDelReq(
    @SerializedName("replyId")
    private val replyId: Long,
    @SerializedName("topicId")
    private val topicId: Long
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentDelReq) return false

        if (replyId != other.replyId) return false
        if (topicId != other.topicId) return false

        return true
    }

    /**
     * Example: replyId 1 and topicId 2 give 31 * 1 + 2 = 33.
     */
    override fun hashCode(): Int {
        var result = replyId.hashCode()
        result = 31 * result + topicId.hashCode()
        return result
    }

    override fun toString(): String {
        return "CommentDelReq(replyId=$replyId, topicId=$topicId)"
    }
}
