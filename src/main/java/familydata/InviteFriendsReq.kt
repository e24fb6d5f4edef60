package familydata

import com.google.gson.annotations.SerializedName

/**
 * Invites a friend into a family (family/inviteFriends).
 */
data class InviteFriendsReq(
    @SerializedName("familyId")
    val familyId: Long,
    @SerializedName("inviteeUid")
    val inviteeUid: Long,
    @SerializedName("inviterUid")
    val inviterUid: Long
)
