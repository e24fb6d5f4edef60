/*
 * Gson body for joining a room. The version code and platform default to the running app's own
 * values, so callers normally pass only the room id.
 */
package socket.request

import com.lanlatix.frame.util.AppContextHolder
import app.common.data.AppBaseHolder
import com.google.gson.annotations.SerializedName

data class JoinRoomRequest(
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("versionCode")
    val versionCode: Int = AppContextHolder.versionCode,
    @SerializedName("platform")
    val platform: String = AppBaseHolder.instance.appId
) {
    override fun toString(): String {
        return "SocketJoinCallReq(roomId=$roomId, versionCode=$versionCode, platform=$platform)"
    }
}
