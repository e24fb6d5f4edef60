package com.lanlatix.weparty.module.profile.data

import com.google.gson.annotations.SerializedName

/**
 * A user's region and the regions they may move to: changes used of the allowed total, and when the
 * change window closes (ms); with a searched id, the users (and their rooms) found under it.
 */
data class RegionUserRes(
    @SerializedName("region") val region: String? = null,
    @SerializedName("regionInfos") val regionInfos: List<RegionInfo> = emptyList(),
    @SerializedName("changedNum") val changedNum: Int = 0,
    @SerializedName("totalNum") val totalNum: Int = 0,
    @SerializedName("closeTs") val closeTs: Long = 0,
    @SerializedName("roomUserInfos") val roomUserInfos: List<SearchResultItem> = emptyList(),
)
