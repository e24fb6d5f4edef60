/*
 * Carries a mail account, both device ids and a reason code. seqId stays 0 unless the caller
 * passes one.
 */
package app.login.model

import com.google.gson.annotations.SerializedName

data class GetEmailReq(
    @SerializedName("mailAccount")
    val mailAccount: String,
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("newDeviceId")
    val newDeviceId: String,
    @SerializedName("reasonCode")
    val reasonCode: Int,
    @SerializedName("seqId")
    val seqId: Long = 0L,
)
