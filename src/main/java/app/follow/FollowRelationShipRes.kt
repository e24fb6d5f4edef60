/*
 * Gson response model for a follow relationship between two user ids.
 */
package app.follow

import com.google.gson.annotations.SerializedName

public data class FollowRelationShipRes(
    @SerializedName("auid")
    val auid: Long,
    @SerializedName("buid")
    val buid: Long,
    @SerializedName("followed")
    val followed: Boolean
)
