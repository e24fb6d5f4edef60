/*
 * Gson response model pairing a user id with that user's profile.
 */
package app.follow

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.SerializedName

public data class RecommendUserInfo(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("userInfo")
    val userInfo: UserInfo
)
