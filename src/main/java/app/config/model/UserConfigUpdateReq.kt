/*
 * Gson request body setting one config value by id; expire time defaults to 0, and platform and
 * clientVersion default to the holders' appId and versionCode, read at construction.
 */
package app.config.model

import app.common.data.AppBaseHolder
import com.lanlatix.frame.util.AppContextHolder
import com.google.gson.annotations.SerializedName

data class UserConfigUpdateReq(
    @SerializedName("configId") val configId: Int,
    @SerializedName("configValue") val configValue: String,
    @SerializedName("configExpireTime") val configExpireTime: Int = 0,
    @SerializedName("platform") val platform: String = AppBaseHolder.instance.appId,
    @SerializedName("clientVersion") val clientVersion: Int = AppContextHolder.instance.versionCode,
)
