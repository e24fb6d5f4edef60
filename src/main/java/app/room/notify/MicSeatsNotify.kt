/*
 * Holds a seat-update notification for one room: roomId and micSeatsInfo (both @Must) plus an
 * optional map from uid to RoomUserInfo. Two notifications count as equal only when the room, the
 * seat info and the user map all match.
 */
package app.room.notify

import com.lanlatix.weparty.room.data.MicSeatsInfo
import com.lanlatix.weparty.module.room.data.RoomUserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

class MicSeatsNotify {
    @Must
    @SerializedName("roomId")
    var roomId: Long = 0
        private set

    @Must
    @SerializedName("micInfo")
    lateinit var micSeatsInfo: MicSeatsInfo // 房间麦位信息
        private set

    @GsonNullable
    @SerializedName("micUserInfo")
    var micUserInfo: Map<Long, RoomUserInfo>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MicSeatsNotify) return false
        return roomId == other.roomId && micSeatsInfo == other.micSeatsInfo && micUserInfo == other.micUserInfo
    }

    /**
     * An unset micSeatsInfo throws here. A null micUserInfo contributes 0.
     */
    override fun hashCode(): Int = roomId.hashCode().times(31).plus(micSeatsInfo.hashCode()).times(31).plus(micUserInfo.hashCode())

    override fun toString(): String = "MicSeatsNotify(roomId=$roomId, micSeatsInfo=$micSeatsInfo, micUserInfo=$micUserInfo)"
}
