/*
 * Request body for joining a room, identified by roomId, with an optional password and a reconnect
 * flag.
 */
package app.room.api2

import app.common.data.AppBaseHolder
import com.lanlatix.frame.util.AppContextHolder
import com.google.gson.annotations.SerializedName

/**
 * versionCode, platform and packageName default to values read from the app holders each time an
 * instance is built, so callers usually pass only roomId.
 */
data class JoinRoomReq(
    @SerializedName("roomId")
    val roomId: Long,

    @SerializedName("password")
    val password: String? = null,

    @SerializedName("reconnectJoinRoom")
    val reconnectJoinRoom: Boolean = false,

    @SerializedName("versionCode")
    val versionCode: Int = AppContextHolder.instance.versionCode,

    @SerializedName("platform")
    val platform: String = AppBaseHolder.instance.appId,

    @SerializedName("packageName")
    val packageName: String = AppContextHolder.instance.packageName
)
