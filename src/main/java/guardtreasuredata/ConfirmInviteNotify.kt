package guardtreasuredata

import com.google.gson.annotations.SerializedName

/** Push URI_ROOM_BOX_CONFIRM_INVITE: the invitee accepted; both go to the club room clubRoomId. */
data class ConfirmInviteNotify(
    @SerializedName("clubRoomId") val clubRoomId: Long = 0L,
    @SerializedName("inviterUid") val inviterUid: Long = 0L,
    @SerializedName("inviteeUid") val inviteeUid: Long = 0L,
)
