/*
 * Notice pairing a changed config type with its string value, both defaulted.
 */
package app.room.api2

import com.google.gson.annotations.SerializedName

data class RoomConfigUpdateNotify(
    @SerializedName("configType")
    var configType: Int = 0,
    @SerializedName("configValue")
    var configValue: String = ""
)
