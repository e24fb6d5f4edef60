/*
 * Gson-mapped wedding invitation message body holding text, a ring URL, a list of UserInfo and a
 * time. No field has a default, so every one must be supplied.
 */
package app.message.body

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.SerializedName

data class WeddingInvitationContent(
    @SerializedName("title")
    var title: String,
    @SerializedName("proposalUid")
    var proposalUid: Long,
    @SerializedName("content")
    var content: String,
    @SerializedName("ringUrl")
    var ringUrl: String,
    @SerializedName("cpUserInfo")
    var cpUserInfo: List<UserInfo>,
    @SerializedName("weddingTime")
    var weddingTime: Long,
)
