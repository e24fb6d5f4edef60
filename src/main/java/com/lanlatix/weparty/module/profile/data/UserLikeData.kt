package com.lanlatix.weparty.module.profile.data

import com.google.gson.annotations.SerializedName

/**
 * One like of a user's photo: who liked it (uid, name, avatar), which cover, and when (ms).
 */
data class UserLikeData(
    @SerializedName("uid") val uid: Long = 0,
    @SerializedName("coverUrl") val coverUrl: String = "",
    @SerializedName("time") val time: Long = 0,
    @SerializedName("avatarUrl") val avatarUrl: String = "",
    @SerializedName("name") val name: String = "",
)
