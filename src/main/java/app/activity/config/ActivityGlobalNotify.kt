/*
 * Gson model of a global activity notification, pairing activity info with a broadcast URI and a
 * sequence id.
 */
package app.activity.config

import com.lanlatix.weparty.operation.data.ActivityInfo
import com.google.gson.annotations.SerializedName

data class ActivityGlobalNotify(
    @SerializedName("activityNotifyInfo")
    var activityInfo: ActivityInfo,
    @SerializedName("broadcastUri")
    var broadcastUri: String,
    @SerializedName("seqid")
    var seqid: Long,
)
