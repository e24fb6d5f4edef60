/*
 * Mic seat snapshot carried by MicSeatsNotify and EldeViaGameInfoRes, with a version and a
 * timestamp that may be null.
 */
package app.model

import com.lanlatix.weparty.room.data.JaldeVikInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * micInfo maps Int keys to JaldeVikInfo entries.
 */
data class MicSeatsInfo(
    @SerializedName("micVersion") val micVersion: Long,
    @GsonNullable
    @SerializedName("sysCurrentTs") val sysTs: Long?,
    @SerializedName("micInfos")val micInfo: MutableMap<Int, JaldeVikInfo>,
    @SerializedName("micModeInfo")val micModeInfo: MutableMap<String, RoomMicModeInfo>
)
