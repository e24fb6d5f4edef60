/*
 * Carries the verification code, mail account and mail password for binding a mail account.
 */
package app.login.model

import com.google.gson.annotations.SerializedName

data class BindMailReq(
    @SerializedName("verifyCode")
    val verifyCode: String,
    @SerializedName("mailAccount")
    val mailAccount: String,
    @SerializedName("mailPassword")
    val mailPassword: String
)
