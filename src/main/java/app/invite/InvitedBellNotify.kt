/*
 * Gson model of an invite-bell notice, where the JSON field nickName fills name.
 */
package app.invite

import com.google.gson.annotations.SerializedName

data class InvitedBellNotify(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("nickName")
    val name: String,
    @SerializedName("avatar")
    val avatar: String
)
