package com.lanlatix.weparty.module.profile.data

import com.google.gson.annotations.SerializedName

/**
 * One search result: a user, their room if they own one, and their region.
 */
data class SearchResultItem(
    @SerializedName("uid") val uid: Long = 0,
    @SerializedName("userInfo") val userInfo: UserInfo? = null,
    @SerializedName("roomId") val roomId: Long = 0,
    @SerializedName("roomInfo") val roomInfo: SearchRoomInfo? = null,
    @SerializedName("region") val region: String? = null,
    @SerializedName("regionIndex") val regionIndex: Int = 0,
)
