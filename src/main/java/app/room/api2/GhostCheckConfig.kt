/*
 * Gson model of two minimum version codes, one per product flavor, with a check of whether the
 * running build meets its flavor's minimum.
 */
package app.room.api2

import com.lanlatix.frame.util.AppContextHolder
import com.lanlatix.weparty.constant.ProductFlavor
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class GhostCheckConfig(
    @SerializedName("google_min_version")
    @GsonNullable
    var googleMinVersion: Long?,

    @SerializedName("lite_min_version")
    var liteMinVersion: Long?,
){
    /**
     * 当前版本配置是否开启
     */
    fun isVersionSupported(): Boolean {
        // 包签名为 wyak 且当前版本号大于等于配置的谷歌版本号，返回 true
        return if (ProductFlavor.isWyak)
            // If the bound is null, the elvis return exits the whole function with false; e.g.
            // versionCode 120 against googleMinVersion 100 gives true, against null gives false.
            AppContextHolder.instance.versionCode >= (googleMinVersion ?: return false)
        // 包签名为 lite 且当前版本号大于等于配置的 lite 版本号，返回 true
        else if (ProductFlavor.isLite)
            // Builds that are neither flavor fall through to false.
            AppContextHolder.instance.versionCode >= (liteMinVersion ?: return false)
        else false
    }
}
