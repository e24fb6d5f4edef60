package com.lanlatix.weparty.module.operation.banner.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One operation banner: its image (or an effect video), the link a tap opens, the time it shows
 * in (seconds, as the operation service compares them), and client settings such as the splash's skip time.
 */
@Parcelize
data class BannerInfo(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("icon") val icon: String = "",
    @SerializedName("url") val url: String = "",
    @SerializedName("startTime") val startTime: Long = 0,
    @SerializedName("endTime") val endTime: Long = 0,
    @SerializedName("clientJsonData") val clientJsonData: ClientJsonData? = null,
) : Parcelable {

    /** The banner is an effect video, played from its cached file. */
    val isEffectIcon: Boolean get() = icon.endsWith(".mp4", ignoreCase = true)

    /**
     * Client settings of a banner; skipTime is the splash's countdown in seconds; showType
     * (ShowCountType) and showCount limit how often it shows.
     */
    @Parcelize
    data class ClientJsonData(
        @SerializedName("skipTime") val skipTime: Int? = null,
        @SerializedName("showType") val showType: Int = 0,
        @SerializedName("showCount") val showCount: Int = 0,
    ) : Parcelable
}
