package app.pk.markers

import com.google.gson.annotations.SerializedName

/**
 * 设置房间PK请求数据
 */
data class GaldeToSetupReq(
    @SerializedName("owner") val owner: Long?,
    @SerializedName("roomid") val roomId: Long,
    @SerializedName("time") val time: Int?,
    @SerializedName("ownerTeam") val ownerTeam: Int?,
    @SerializedName("superMicTeam") val superMicTeam: Int?
)
