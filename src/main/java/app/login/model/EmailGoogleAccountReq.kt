/*
 * Holds only the old and new device identifiers under their JSON keys.
 */
package app.login.model

import com.google.gson.annotations.SerializedName

data class EmailGoogleAccountReq(
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("newDeviceId")
    val newDeviceId: String,
)
