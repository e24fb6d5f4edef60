package app.country.model

import com.google.gson.annotations.SerializedName

/**
 * 国家信息响应
 */
data class GetCountryInfoRes(
    @SerializedName("seqId") var seqId: Long,
    @SerializedName("userCountry") var userCountryMap: Map<Long, UserCountryInfo>
)
