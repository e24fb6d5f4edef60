/*
 * Paging request holding a direction flag, an optional score cursor and a page size, all
 * serialized by Gson and compared field by field.
 */
package app.moment2

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class MomentMsgListReq(
    @SerializedName("after")
    private val after: Boolean,
    @SerializedName("score")
    @GsonNullable
    private val score: Long?,
    @SerializedName("pageSize")
    private val pageSize: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MomentMsgListReq) return false

        if (after != other.after) return false
        if (score != other.score) return false
        if (pageSize != other.pageSize) return false

        return true
    }

    /**
     * Example: after false (Boolean hash 1237), score null (0) and pageSize 20 give 31 * (31 *
     * 1237 + 0) + 20 = 1188777.
     */
    override fun hashCode(): Int {
        var result = after.hashCode()
        result = 31 * result + (score?.hashCode() ?: 0)
        result = 31 * result + pageSize
        return result
    }

    override fun toString(): String {
        return "MomentMsgListReq(after=$after, score=$score, pageSize=$pageSize)"
    }
}
