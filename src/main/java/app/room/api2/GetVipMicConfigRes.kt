/*
 * Gson response model holding one boolean read from the JSON key enabled.
 */
package app.room.api2

import com.google.gson.annotations.SerializedName

data class GetVipMicConfigRes(
    @SerializedName("enabled")
    var enabled: Boolean
)
