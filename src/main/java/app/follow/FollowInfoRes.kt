/*
 * Gson-parsed count pair, where JSON followerNum fills follows and followedNum fills fans.
 */
package app.follow

import com.google.gson.annotations.SerializedName

data class FollowInfoRes(
    @SerializedName("followerNum")
    val follows: Int,
    @SerializedName("followedNum")
    val fans: Int,
)
