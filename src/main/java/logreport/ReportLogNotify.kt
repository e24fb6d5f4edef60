package logreport

import com.google.gson.annotations.SerializedName

//notify日志
data class ReportLogNotify (
    @SerializedName("seqId")
    private val seqId: Long,
    @SerializedName("startTimestamp")
    val startTimestamp: Long,
    @SerializedName("endTimestamp")
    val endTimestamp: Long,
    @SerializedName("logTypes")
    val logTypes :List<Int>
)
