/*
 * Deserialized per-room mic mode state: a room id, an integer mode and optional video info, all
 * with private setters. Equality and hashing cover all three fields.
 */
package app.room.data

import com.lanlatix.weparty.module.room.data.VideoInfo as VideoInfo2
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class RoomMicModeInfo2 {
    @SerializedName("roomId")
    var roomId: Long = 0
        private set

    @SerializedName("micMode")
    var micMode: Int = 0
        private set

    @SerializedName("videoInfo")
    @GsonNullable
    var videoInfo: VideoInfo2? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomMicModeInfo2) return false

        if (roomId != other.roomId) return false
        if (micMode != other.micMode) return false
        if (videoInfo != other.videoInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = roomId.hashCode()
        // micMode is an Int, so it is added directly as its own hash; a null videoInfo hashes to
        // 0.
        result = 31 * result + micMode
        result = 31 * result + (videoInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RoomMicModeInfo(roomId=$roomId, micMode=$micMode, videoInfo=$videoInfo)"
    }
}
