package com.lanlatix.weparty.module.couple.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.lanlatix.weparty.couple.data.CoupleUserInfo

/**
 * A user's intimacy relations (user/getIntimacyInfo): the cp users (the first is the cp), the
 * intimate friends and the number of unlocked friend slots.
 */
@Keep
data class CoupleRelation(
    @SerializedName("users")
    val users: List<CoupleUserInfo>? = null,
    @SerializedName("friends")
    val friends: List<CoupleUserInfo>? = null,
    @SerializedName("friendPositionNum")
    val friendPositionNum: Int = 0
)
