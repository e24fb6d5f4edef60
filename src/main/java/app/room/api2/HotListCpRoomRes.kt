/*
 * Response wrapping one nullable CpRoomInfo under key cpRoomInfo, null when omitted in code.
 */
package app.room.api2

import com.lanlatix.frame.room.data.CpRoomInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class HotListCpRoomRes(
    @SerializedName("cpRoomInfo")
    @GsonNullable
    val cpRoomInfo: CpRoomInfo? = null,
)
