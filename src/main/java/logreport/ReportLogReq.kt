/*
 * Log report request sent with Gson under the SerializedName keys; the time range and log types
 * default to null, and seqid defaults to the epoch milliseconds at construction.
 */
package logreport

import com.google.gson.annotations.SerializedName

data class ReportLogReq(
    @SerializedName("uid")
    private val uid: Long,
    @SerializedName("startTimestamp")
    private val startTimestamp: Long? = null,
    @SerializedName("endTimestamp")
    private val endTimestamp: Long? = null,
    @SerializedName("logTypes")
    private val logTypes: List<Int>? = null,
    @SerializedName("seqid")
    private val seqId: Long = System.currentTimeMillis()
)
