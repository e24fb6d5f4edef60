/*
 * Wraps a single count from JSON, which stays 0 when missing. equals compares the count and
 * hashCode returns it directly, so equal counts give equal hashes.
 */
package app.moment.data

import com.google.gson.annotations.SerializedName

class MomentMsgCount {
    @SerializedName("count")
    var count = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MomentMsgCount) return false

        if (count != other.count) return false

        return true
    }

    override fun hashCode(): Int {
        return count
    }

    override fun toString(): String {
        return "MomentMsgCount(count=$count)"
    }


}
