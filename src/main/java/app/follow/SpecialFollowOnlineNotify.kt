/*
 * Gson-parsed payload pairing a UserInfo with a roomId, both read under their property names.
 */
package app.follow

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.SerializedName

data class SpecialFollowOnlineNotify(
    @SerializedName("userInfo")
    val userInfo: UserInfo,
    @SerializedName("roomId")
    val roomId: Long,
)
