/*
 * Gson-mapped reply carrying the share URL for an invite link.
 */
package app.reward.model

import com.google.gson.annotations.SerializedName

data class BigSupportInviteLinkRes(
    //  分享链接
    @SerializedName("url")
    var url: String,
)
