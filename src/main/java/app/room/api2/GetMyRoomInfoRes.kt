/*
 * Receives a single WPRoomInfo from the roomInfo key of a JSON reply.
 */
package app.room.api2

import com.lanlatix.weparty.room.data.WPRoomInfo
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

class GetMyRoomInfoRes {
    /**
     * roomInfo is lateinit, so reading it before it has been set throws
     * UninitializedPropertyAccessException, and so do equals, hashCode and toString.
     */
    @Must
    @SerializedName(value = "roomInfo")
    lateinit var roomInfo: WPRoomInfo
        private set

    /**
     * Comparison defers to WPRoomInfo's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetMyRoomInfoRes) return false

        if (roomInfo != other.roomInfo) return false

        return true
    }

    override fun hashCode(): Int {
        return roomInfo.hashCode()
    }

    override fun toString(): String {
        return "GetMyRoomInfoRes(roomInfo=$roomInfo)"
    }
}
