/*
 * Holds the second-floor settings read from JSON through Gson and passed around as a Parcelable,
 * and answers two questions from them: which path to open for a country code, and whether the
 * feature applies to a region.
 */
package com.lanlatix.weparty.widget.secondfloorview

import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SecondFloorConfig(
    @SerializedName("isOpen") val isOpen: Boolean,
    @GsonNullable @SerializedName("dropImgUrl") val dropImg: String,
    @GsonNullable @SerializedName("dropMaskUrl") val dropMask: String,
    @GsonNullable @SerializedName("dropBarUrl") val dropBar: String,
    @GsonNullable @SerializedName("dropEffectUrl") val dropEffectUrl: String?,
    @GsonNullable @SerializedName("secondOpenPath") val secondOpenPath: Map<String, String>?, // 二楼开启路径 (地区 ->路径)
    @GsonNullable @SerializedName("secondBgImg") val secondBgImg: String?,
    @GsonNullable @SerializedName("secondBgColor") val secondBgColor: String?,
    @GsonNullable @SerializedName("tagAnnual") val tagAnnual: String?,
    @GsonNullable @SerializedName("region") val region: List<String>?,
): Parcelable {

    // default 代表兜底路径
    fun getOpenPath(countryCode: String?): String? {
        // An empty or missing entry for countryCode falls back to the "default" key; for example
        // {"US": "", "default": "/a"} with "US" yields "/a".
        return secondOpenPath?.get(countryCode)
            ?.takeIf { it.isNotEmpty() }
            ?: secondOpenPath?.get("default")
    }

    // 当前地区 是否可用 二楼配置
    fun isActiveForRegion(region: String?): Boolean {
        if (!isOpen) return false
        // At least one visual, the drop image or the drop effect, must be present.
        if (dropImg.isEmpty() && dropEffectUrl.isNullOrEmpty()) return false
        if (secondOpenPath.isNullOrEmpty()) return false
        // The region list only filters when both the caller's region and the configured list are
        // non-empty; a null region, for instance, passes.
        if (!region.isNullOrEmpty() && !this.region.isNullOrEmpty()) {
            return this.region.contains(region)
        }
        return true
    }

}
