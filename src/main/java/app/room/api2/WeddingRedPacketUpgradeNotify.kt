/*
 * Upgrade notice for a room's wedding red packet, giving the new level, its picture and name, and
 * an optional gift list.
 */
package app.room.api2

import com.lanlatix.weparty.module.room.data.RoomLimitTimeGiftData
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class WeddingRedPacketUpgradeNotify(
    @SerializedName("roomid")
    var roomId: Long = 0L,
    @SerializedName("picurl")
    var picUrl: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("level")
    var level: Int = 0,
    @SerializedName("activityGiftInfos")
    @GsonNullable
    var gifts: List<RoomLimitTimeGiftData>? = null
) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it; it starts at 0.
     */
    var extraValue: Long = 0L
}
