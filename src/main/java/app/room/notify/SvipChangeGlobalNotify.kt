/*
 * Notify message giving a user's current SVip level and room id; user info may be null, so uid
 * identifies the user.
 */
package app.room.notify

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.SerializedName

data class SvipChangeGlobalNotify(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("info")
    val info: UserInfo?,
    @SerializedName("currentLevel")
    val currentLevel: Int,
    @SerializedName("roomId")
    val roomId: Long
) : NotifyMessage
