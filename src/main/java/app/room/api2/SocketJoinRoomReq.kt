/*
 * Socket join-room request in which only roomId is required. The version code, platform id and
 * package name defaults are read from the app holders each time an instance is built, so every
 * request carries the values current at that moment.
 */
package app.room.api2

import app.common.data.AppBaseHolder
import com.lanlatix.frame.util.AppContextHolder
import com.google.gson.annotations.SerializedName

data class SocketJoinRoomReq(
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("password")
    val password: String? = null,
    @SerializedName("reconnectJoinRoom")
    val reconnectJoinRoom: Boolean = false,

    @SerializedName("versionCode")
    val versionCode: Int = AppContextHolder.versionCode,
    @SerializedName("platform")
    val platform: String = AppBaseHolder.appId,
    @SerializedName("packageName")
    val packageName: String = AppContextHolder.packageName,
    @SerializedName("breakInvisibleJoin")
    val breakInvisibleJoin: Boolean? = null // 是否以可见用户身份进房
)
