/*
 * Gson model of one page of SongRecord rows, the user's side of the song lists.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * current, size, pages and total hold the paging state; orders elements are kept untyped as Any.
 */
data class UploadRecordXData(
    @SerializedName("current") val current:Int,
    @SerializedName("hitCount") val hitCount:Boolean,
    @SerializedName("optimizeCountSql") val optimizeCountSql:Boolean,
    @SerializedName("orders") val orders:List<Any>,
    @SerializedName("pages") val pages:Int,
    @SerializedName("records") val records:List<SongRecord>,
    @SerializedName("searchCount") val searchCount:Boolean,
    @SerializedName("size") val size:Int,
    @SerializedName("total") val total:Int
)
