/*
 * Request body that sends a room's mic mode and video info, using Gson field names. equals,
 * hashCode and toString cover all three values.
 */
package app.room.data

import com.lanlatix.weparty.module.room.data.VideoInfo as VideoInfo2
import com.google.gson.annotations.SerializedName

/**
 * videoInfo is non-null here, unlike the nullable field in RoomMicModeInfo2, so a request always
 * carries a video object.
 */
class SyncVideoRoomStatusReq(@SerializedName("roomId")
                             val roomId: Long,
                             @SerializedName("micMode")
                             val micMode: Int,
                             @SerializedName("videoInfo")
                             val videoInfo: VideoInfo2
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SyncVideoRoomStatusReq) return false

        if (roomId != other.roomId) return false
        if (micMode != other.micMode) return false
        if (videoInfo != other.videoInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + micMode
        result = 31 * result + videoInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "SyncVideoRoomStatusReq(roomId=$roomId, micMode=$micMode, videoInfo=$videoInfo)"
    }
}
