/*
 * Gson-mapped notice that pairs a room id with the UserInfo to show for that room.
 */
package app.call.match

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class PublicMatchUserNotify(
    @Must @SerializedName("roomId") val roomId: Long,
    @Must @SerializedName("showUserInfo") val showUserInfo: UserInfo,
) {
    override fun toString(): String {
        // Embeds the whole UserInfo through its own toString, so the length of this output depends
        // on that class.
        return "PublicMatchUserNotify(roomId=$roomId, userInfo=$showUserInfo)"
    }
}
