/*
 * Gson-parsed follow record exposing uid and a derived isFollowing flag.
 */
package app.follow

import com.google.gson.annotations.SerializedName

data class UserFollowTypeInfo(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("followType")
    private val followType: Int,
    @SerializedName("followerUid")
    private val followerUid: Long,
) {
    /**
     * Only a followType of 1 counts, so 0, 2 or any other value yields false.
     */
    val isFollowing: Boolean
        get() = followType == 1
}
