/*
 * Paged request body for the visitor list; svipFeat defaults to true, so callers need to pass only
 * page, size and read.
 */
package app.binding.placeholder

import com.google.gson.annotations.SerializedName

data class VisitorListRequest(
    @SerializedName("page") val page: Int,
    @SerializedName("size") val size: Int,
    @SerializedName("read") val read: Boolean,
    @SerializedName("svipFeat") val svipFeat: Boolean = true,
) {
    override fun toString(): String =
        "VisitorListReq(page=$page, size=$size, read=$read, svipFeat=$svipFeat)"
}
