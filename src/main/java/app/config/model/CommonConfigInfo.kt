/*
 * Gson-mapped config entry with a numeric type, a string value and an expiry time.
 */
package app.config.model

import com.google.gson.annotations.SerializedName

data class CommonConfigInfo(
    @SerializedName("configType")
    val configType: Int,
    @SerializedName("configValue")
    val configValue: String,
    @SerializedName("configExpireTime")
    val configExpireTime: Long,
)
