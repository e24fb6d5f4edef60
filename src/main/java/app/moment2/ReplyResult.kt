/*
 * Response giving a reply id and a reply count, both set only through Gson reflection because
 * their setters are private.
 */
package app.moment2

import com.google.gson.annotations.SerializedName

class ReplyResult {
    @SerializedName("replyCount")
    var replyCount: Long = 0
        private set

    @SerializedName("replyId")
    var replyId: Long = 0
        private set

    /**
     * extra has no SerializedName and is left out of equals, hashCode and toString, so it never
     * affects comparison.
     */
    var extra: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReplyResult) return false

        if (replyCount != other.replyCount) return false
        if (replyId != other.replyId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = replyCount.hashCode()
        result = 31 * result + replyId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ReplyResult(replyCount=$replyCount, replyId=$replyId)"
    }
}
