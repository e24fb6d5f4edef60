package app.brilelio.data

import com.google.gson.annotations.SerializedName

/**
 * activity/room_box/confirmInvite: the invitee's answer to a guard partner invite for the box
 * boxId from inviteUid; status 1 accepts, 2 refuses.
 */
data class ConfirmInviteRequest(
    @SerializedName("boxId") val boxId: Long,
    @SerializedName("inviteUid") val inviteUid: Long,
    @SerializedName("status") val status: Int,
)
