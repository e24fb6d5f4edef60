package app.country.model

import com.google.gson.annotations.SerializedName

/**
 * 位置信息数据类
 * @param latitude 纬度
 * @param longitude 经度
 * @param countryCode 国家代码
 * @param languageCode 语言代码
 * @param simMcc SIM卡移动国家代码
 * @param simMnc SIM卡移动网络代码
 * @param netMcc 网络移动国家代码
 * @param netMnc 网络移动网络代码
 * @param ip IP地址
 */
data class LocationInfo(
    @SerializedName("latitude") val latitude: Long?,
    @SerializedName("longitude") val longitude: Long?,
    @SerializedName("country_code") val countryCode: String,
    @SerializedName("language_code") val languageCode: String,
    @SerializedName("sim_mcc") val simMcc: String,
    @SerializedName("sim_mnc") val simMnc: String,
    @SerializedName("net_mcc") val netMcc: String,
    @SerializedName("net_mnc") val netMnc: String,
    @SerializedName("ip") val ip: String
)
