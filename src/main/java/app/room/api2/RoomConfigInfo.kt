/*
 * One room config entry; configType defaults to the global room welcome message type, and
 * configValue may be null.
 */
package app.room.api2

import com.lanlatix.weparty.config.GlobalConfigType
import com.google.gson.annotations.SerializedName

data class RoomConfigInfo(
    @SerializedName("configType")
    val configType: Int = GlobalConfigType.GLOBAL_ROOM_WELCOME_MSG.value,
    @SerializedName("configValue")
    val configValue: String?
)
