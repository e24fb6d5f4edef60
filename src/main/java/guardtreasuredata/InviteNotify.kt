package guardtreasuredata

import com.google.gson.annotations.SerializedName
import com.lanlatix.weparty.module.profile.data.UserInfo

/** Push URI_ROOM_BOX_INVITE: inviter asks the current user to guard the box of club room clubRoomId. */
data class InviteNotify(
    @SerializedName("clubRoomId") val clubRoomId: Long = 0L,
    @SerializedName("inviteId") val inviteId: Long = 0L,
    @SerializedName("inviter") val inviter: UserInfo,
)
