package app.login.model

import com.google.gson.annotations.SerializedName

/**
 * 邮箱重置密码
 */
data class EmailResetPwdReq(
    @SerializedName("mailAccount")
    val mailAccount: String,
    @SerializedName("mailPassword")
    val mailPassword: String,
    @SerializedName("verifyCode")
    val verifyCode: String,
    @SerializedName("seqId")
    val seqId: Long = 0,
)
