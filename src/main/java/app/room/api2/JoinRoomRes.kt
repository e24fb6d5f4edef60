/*
 * Gson model of the server's reply to a join request, carrying the session token, online info, RTC
 * type and mic seat state.
 */
package app.room.api2

import com.lanlatix.weparty.room.data.MicSeatsInfo
import com.lanlatix.weparty.module.room.data.RoomMicModeInfo
import com.lanlatix.weparty.module.room.data.RoomUserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import roomdata.RoomMemberOnlineInfo

data class JoinRoomRes(
    @SerializedName("roomId")
    @Must
    var roomId: Long,
    @SerializedName("uid")
    var uid: Long,
    @SerializedName("token")
    var token: String,
    @SerializedName("onlineInfo")
    var onlineInfo: RoomMemberOnlineInfo,

    @SerializedName("passwordTryCount")
    var passwordTryCount: Int,

    @SerializedName("reason")
    @GsonNullable
    var reason: String?,

    @SerializedName("expire")
    var expire: Long,

    @SerializedName("rtcType")
    var rtcType: Int,

    @SerializedName("invisibleJoin")
    var invisibleJoin: Boolean,

    @SerializedName("micModeInfo")
    var micModeInfo: Map<String, RoomMicModeInfo>,
    @SerializedName("roomMicInfo")
    @GsonNullable
    var roomMicInfo: MicSeatsInfo?,
    @SerializedName("micUserInfo")
    @GsonNullable
    var micUserInfo: Map<Long, RoomUserInfo>?,
)
