/*
 * Response carrying a reply count, which Gson fills through reflection because the setter is
 * private.
 */
package app.moment2

import com.google.gson.annotations.SerializedName

class CommentDelResult {
    @SerializedName("replyCount")
    var replyCount: Long = 0L
        private set

    /**
     * extraFirst and extraSecond have no SerializedName and are left out of equals, hashCode and
     * toString, so results differing only in them compare equal.
     */
    var extraFirst: Long = 0L

    var extraSecond: Long = 0L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentDelResult) return false

        if (replyCount != other.replyCount) return false

        return true
    }

    override fun hashCode(): Int {
        return replyCount.hashCode()
    }

    override fun toString(): String {
        return "CommentDelResult(replyCount=$replyCount)"
    }
}
