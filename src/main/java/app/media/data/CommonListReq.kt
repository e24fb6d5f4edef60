/*
 * Paging request body holding a page number and a page size, both private Longs, so Gson writes
 * them as "pageNum" and "pageSize" but callers cannot read them back. Two requests are equal when
 * both numbers match, and hashCode is the pageNum hash times 31 plus the pageSize hash.
 */
package app.media.data

import com.google.gson.annotations.SerializedName

/**
 * 公共列表请求
 * @param pageNum 当前页数
 * @param pageSize 每页记录数
 */
internal class CommonListReq(
        /**
         * 当前页数
         */
        @SerializedName("pageNum")
        private val pageNum: Long,

        /**
         * 每页记录数
         */
        @SerializedName("pageSize")
        private val pageSize: Long
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonListReq) return false
        if (pageNum != other.pageNum) return false
        if (pageSize != other.pageSize) return false
        return true
    }

    override fun hashCode(): Int {
        return pageNum.hashCode() * 31 + pageSize.hashCode()
    }

    override fun toString(): String {
        return "CommonListReq(pageNum=$pageNum, pageSize=$pageSize)"
    }


}
