package com.lanlatix.weparty.module.profile.data

import com.google.gson.annotations.SerializedName

/**
 * One region a user can move to; hot is 1 for a busy region, 0 otherwise.
 */
data class RegionInfo(
    @SerializedName("region") val region: String = "",
    @SerializedName("mainRegion") val mainRegion: String? = null,
    @SerializedName("index") val index: Int = 0,
    @SerializedName("hot") val hot: Int = 0,
)
