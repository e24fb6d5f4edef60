package app.room.api2

import com.google.gson.annotations.SerializedName

/**
 * Description: 上麦，下麦操作请求
 */
data class MicOperateReq(
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("operation") val operation : Long,
    @SerializedName("jaldeVik") val jaldeVik: Int, //麦位的位置
    @SerializedName("micUid") val micUid: Long? //可为null
)
