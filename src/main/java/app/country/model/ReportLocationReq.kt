package app.country.model

import com.google.gson.annotations.SerializedName

/**
 * 上报位置请求
 */
data class ReportLocationReq(
    @SerializedName("locationInfo") val locationInfo: String
)
