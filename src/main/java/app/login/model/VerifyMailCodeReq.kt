/*
 * Immutable Gson-mapped request body pairing a mail account with a verify code and reason code;
 * seqId defaults to 0.
 */
package app.login.model

import com.google.gson.annotations.SerializedName

internal data class VerifyMailCodeReq(
    @SerializedName("mailAccount")
    val mailAccount: String,
    @SerializedName("verifyCode")
    val verifyCode: String,
    @SerializedName("reasonCode")
    val reasonCode: Int,
    @SerializedName("seqId")
    val seqId: Long = 0L
)
