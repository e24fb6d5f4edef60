package app.room.api2

import com.google.gson.annotations.SerializedName

/* 房间一些配置消息 */
data class RoomConfigMsgReq(
   @SerializedName("roomId") val roomId : Long,
   @SerializedName("configInfo") val configInfo : RoomConfigInfo,
)
