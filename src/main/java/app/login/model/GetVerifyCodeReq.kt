/*
 * Immutable Gson-mapped request body; every property is written under its annotated JSON key, and
 * none has a default, so callers must supply all five.
 */
package app.login.model

import com.google.gson.annotations.SerializedName

internal data class GetVerifyCodeReq(
    @SerializedName("phoneNumber")
    val phoneNumber: String,
    @SerializedName("lang")
    val lang: String,
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("newDeviceId")
    val newDeviceId: String,
    @SerializedName("reasonCode")
    val reasonCode: Int
)
