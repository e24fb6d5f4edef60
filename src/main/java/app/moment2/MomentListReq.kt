/*
 * Request body for fetching a page of the moment list, using Gson field names. Paging is set by a
 * direction flag, a server score, an offset and a page size. Equality and hashing cover all five
 * fields.
 */
package app.moment2

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * pageSize defaults to 15, offset to 0 and momentListVersion to null.
 */
class MomentListReq(
    @SerializedName("after")
    val after: Boolean,
    @SerializedName("score")
    @GsonNullable
    val score: Long?,//服务器返回的score
    @SerializedName("offset") val offset: Long = 0, //加载的从第几条开始的,key的位置
    @SerializedName("pageSize") val pageSize: Int? = 15,//拉取组件数量
    @SerializedName("version")
    @GsonNullable
    val momentListVersion: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MomentListReq) return false

        if (after != other.after) return false
        if (score != other.score) return false
        if (offset != other.offset) return false
        if (pageSize != other.pageSize) return false
        if (momentListVersion != other.momentListVersion) return false

        return true
    }

    /**
     * Null fields hash to 0, which stays consistent with equals comparing them null-aware.
     */
    override fun hashCode(): Int {
        var result = after.hashCode()
        result = 31 * result + (score?.hashCode() ?: 0)
        result = 31 * result + offset.hashCode()
        result = 31 * result + (pageSize?.hashCode() ?: 0)
        result = 31 * result + (momentListVersion?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MomentListReq(after=$after, score=$score, offset=$offset, pageSize=$pageSize, momentListVersion=$momentListVersion)"
    }

}
