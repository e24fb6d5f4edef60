package app.country.model

import com.google.gson.annotations.SerializedName

/**
 * 用户国家详细信息
 */
data class UserCountryInfo(
    @SerializedName("country") var country: String,
    @SerializedName("region") var region: String,
    @SerializedName("countryFlag") var countryFlag: String,
    @SerializedName("lang") var lang: String
)
