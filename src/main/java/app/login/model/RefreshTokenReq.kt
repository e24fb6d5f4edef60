package app.login.model

import com.google.gson.annotations.SerializedName

/**
 * RefreshToken
 */
data class RefreshTokenReq(
    @SerializedName("expiredToken")
    val expiredToken: String,
    @SerializedName("refreshToken")
    val refreshToken: String
)
