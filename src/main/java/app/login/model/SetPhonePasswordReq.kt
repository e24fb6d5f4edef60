package app.login.model

import com.google.gson.annotations.SerializedName

/**
 * 设置手机号密码
 */
data class SetPhonePasswordReq(
    @SerializedName("phoneNumber")
    val phoneNumber: String,
    @SerializedName("password")
    val password: String
)
