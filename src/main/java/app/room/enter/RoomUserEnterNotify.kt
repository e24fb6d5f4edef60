/*
 * Gson-filled room entry notification whose setters are all private, so outside code can only read
 * it after parsing. equals, hashCode and toString cover all five fields.
 */
package app.room.enter

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * 房间用户进场通知
 */
class RoomUserEnterNotify() {
    @SerializedName("roomId")
    var roomId: Long = 0
        private set


    /**
     * seqId has no public accessor; it shows up only in equals, hashCode and toString.
     */
    @SerializedName("seqid")
    private var seqId: Long = 0

    /**
     * Stays null when the payload omits it, and equals treats an empty map and null as different.
     */
    @SerializedName("enterUser")
    var enterUsers: Map<Long, RoomUserEnterAttr>? = null
        private set

    @GsonNullable
    @SerializedName("roomSpeedUpInfo")
    var roomSpeedUpInfo: String? = null
        private set

    @GsonNullable
    @SerializedName("serverTs")
    var serverTs: Long = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomUserEnterNotify) return false
        if (roomId != other.roomId) return false
        if (seqId != other.seqId) return false
        if (enterUsers != other.enterUsers) return false
        if (roomSpeedUpInfo != other.roomSpeedUpInfo) return false
        if (serverTs != other.serverTs) return false
        return true
    }

    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + seqId.hashCode()
        // A null map or string adds 0, which matches equals treating two nulls as equal.
        result = 31 * result + (enterUsers?.hashCode() ?: 0)
        result = 31 * result + (roomSpeedUpInfo?.hashCode() ?: 0)
        result = 31 * result + serverTs.hashCode()
        return result
    }

    override fun toString(): String {
        // The log text starts with ServerRoomUserEnterNotify, not the class name.
        return "ServerRoomUserEnterNotify(roomId=$roomId, seqId=$seqId, enterUser=$enterUsers, roomSpeedUpInfo=$roomSpeedUpInfo, serverTs=$serverTs)"
    }
}
