package app.room.cpstar

import com.google.gson.annotations.SerializedName
import com.lanlatix.weparty.couple.data.CoupleUserInfo

/** The top CP star pair the room list shows (GetRoomListRes.topCpStarInfo): its two partners,
 * each shown by a StarCPAvatarView. */
data class CpStarInfo(
    @SerializedName("users")
    val users: List<CoupleUserInfo> = emptyList(),
) {
    /** The pair's users, in the order the list binds them (first, second). */
    val userInfoList: List<CoupleUserInfo>
        get() = users
}
