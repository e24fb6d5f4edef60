/*
 * Notify message naming a reported user by uid and name, with an integer reason type.
 */
package app.room.notify

import com.google.gson.annotations.SerializedName

data class UserBeReportNotify(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("reasonType")
    val reasonType: Int
) : NotifyMessage
