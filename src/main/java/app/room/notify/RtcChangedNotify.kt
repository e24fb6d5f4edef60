/*
 * Maps a notification that carries a new rtcType code and a seqId.
 */
package app.room.notify

import com.google.gson.annotations.SerializedName

data class RtcChangedNotify(
    @SerializedName("seqId")
    private val seqId: Long,
    @SerializedName("rtcType")
    val rtcType: Int
) : NotifyMessage
