package app.model

import com.lanlatix.weparty.eldevia.data.Record
import com.google.gson.annotations.SerializedName

/**
 * Same paging fields as UploadRecordXData, but records hold eldevia Record entries; orders
 * elements stay untyped.
 */
data class UploadMicData(
    @SerializedName("current") val current:Int,
    @SerializedName("hitCount") val hitCount:Boolean,
    @SerializedName("optimizeCountSql") val optimizeCountSql:Boolean,
    @SerializedName("orders") val orders:List<Any>,
    @SerializedName("pages") val pages:Int,
    @SerializedName("records") val records:List<Record>,
    @SerializedName("searchCount") val searchCount:Boolean,
    @SerializedName("size") val size:Int,
    @SerializedName("total") val total:Int
)
