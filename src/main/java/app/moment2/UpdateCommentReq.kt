/*
 * Request body carrying a topic id with status and see integers. Equality and hashing use all
 * three.
 */
package app.moment2

import com.google.gson.annotations.SerializedName

class UpdateCommentReq(
    @SerializedName("topicId")
    private val topicId: Long,
    @SerializedName("status")
    private val status: Int,
    @SerializedName("see")
    private val see: Int

){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateCommentReq) return false

        if (topicId != other.topicId) return false
        if (status != other.status) return false
        if (see != other.see) return false

        return true
    }

    /**
     * Example: topicId 5, status 1 and see 0 give 31 * (31 * 5 + 1) + 0 = 4836.
     */
    override fun hashCode(): Int {
        var result = topicId.hashCode()
        result = 31 * result + status
        result = 31 * result + see
        return result
    }

    override fun toString(): String {
        return "UpdateCommentReq(topicId=$topicId, status=$status, see=$see)"
    }
}
