/*
 * Paging request for one target user's list, holding a direction flag, a nullable score cursor, an
 * offset and a page size.
 */
package app.moment2

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * offset defaults to 0 and pageSize to 15 when not passed. pageSize may also be passed as an
 * explicit null, which differs from 15 in equals.
 */
class MomentPersonalListReq(
    @SerializedName("after")
    private val after: Boolean,
    @SerializedName("score")
    @GsonNullable
    private val score: Long?,
    @SerializedName("offset")
    private val offset: Int = 0,
    @SerializedName("targetUid")
    private val targetUid: Long,
    @SerializedName("pageSize")
    private val pageSize: Int? = 15
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MomentPersonalListReq) return false

        if (after != other.after) return false
        if (score != other.score) return false
        if (offset != other.offset) return false
        if (targetUid != other.targetUid) return false
        if (pageSize != other.pageSize) return false

        return true
    }

    override fun hashCode(): Int {
        var result = after.hashCode()
        result = 31 * result + (score?.hashCode() ?: 0)
        result = 31 * result + offset
        result = 31 * result + targetUid.hashCode()
        // A null pageSize hashes as 0, the same as a pageSize of 0, though equals still tells the
        // two apart.
        result = 31 * result + (pageSize?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MomentPersonalListReq(after=$after, score=$score, offset=$offset, targetUid=$targetUid, pageSize=$pageSize)"
    }
}
