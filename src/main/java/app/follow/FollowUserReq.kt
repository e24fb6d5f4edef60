/*
 * Gson request body for a follow action, where opType serializes under the key followType and
 * followInRoom may be null.
 */
package app.follow

import com.google.gson.annotations.SerializedName

data class FollowUserReq(
    @SerializedName("followType")
    private val opType: Int,
    @SerializedName("uid")
    private val uid: Long,
    @SerializedName("scene")
    private val scene: Int,
    @SerializedName("followInRoom")
    private val followInRoom: Long?,
)
