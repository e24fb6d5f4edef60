package app.room.api2

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

//其中，url为用户头像
data class RoomOnlineMemberInfo(
    @SerializedName(value = "uid")
    var uid: Long,
    @GsonNullable
    @SerializedName(value = "url")
    var url: String?,
    @GsonNullable
    @SerializedName(value = "svipLevel")
    var svipLevel: Int?
)
