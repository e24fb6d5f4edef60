package com.lanlatix.weparty.module.profile.data

import com.google.gson.annotations.SerializedName

/**
 * One user of a user-list reply (user/getUserInfoListByUid, ...): the uid and that user's info.
 */
data class UserInfoItem(
    @SerializedName("uid") val uid: Long,
    @SerializedName("info") val info: UserInfo,
)
