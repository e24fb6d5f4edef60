/*
 * Gson model of a rate-the-app notification that carries only a user id.
 */
package app.activity.config

import com.google.gson.annotations.SerializedName

data class RateAppNotify(
    @SerializedName("uid")
    var uid: Long
)
