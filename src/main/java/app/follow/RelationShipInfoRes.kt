/*
 * Gson response holding three relation flags. Only followed and specialFollowed are exposed,
 * through read-only getters, while toBeFollowed stays private.
 */
package app.follow

import com.google.gson.annotations.SerializedName

data class RelationShipInfoRes(
    @SerializedName("followed")
    private val followed: Boolean,
    @SerializedName("toBeFollowed")
    private val toBeFollowed: Boolean,
    @SerializedName("specialFollowed")
    private val specialFollowed: Boolean,
) {
    val isFollowed: Boolean
        get() = followed
    val isSpecialFollowed: Boolean
        get() = specialFollowed
}
