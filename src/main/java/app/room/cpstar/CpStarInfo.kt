package app.room.cpstar

import com.google.gson.annotations.SerializedName
import com.lanlatix.weparty.module.profile.data.UserInfo

/** The top CP star pair the room list shows (GetRoomListRes.topCpStarInfo): its two users. */
data class CpStarInfo(
    @SerializedName("users")
    val users: List<UserInfo> = emptyList(),
) {
    /** The pair's users, in the order the list binds them (first, second). */
    val userInfoList: List<UserInfo>
        get() = users
}
