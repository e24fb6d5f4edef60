package app.brilelio.data

import com.google.gson.annotations.SerializedName

/** activity/room_box/inviteFriend: asks inviteUid to guard the room box boxId as partner. */
data class InviteFriendRequest(
    @SerializedName("boxId") val boxId: Long,
    @SerializedName("inviteUid") val inviteUid: Long,
)
