package com.lanlatix.weparty.module.couple.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.lanlatix.weparty.couple.data.CoupleUserInfo

/**
 * A user's intimacy relations (user/getIntimacyInfo): the cp users (the first is the cp), the
 * intimate friends and the number of unlocked friend slots (the friend list is full at that size).
 */
@Keep
data class CoupleRelation(
    @SerializedName("couples")
    val couples: List<CoupleUserInfo>? = null,
    @SerializedName("friends")
    val friends: List<CoupleUserInfo>? = null,
    @SerializedName("maxFriendCount")
    val maxFriendCount: Int = 0
) {
    /** The couple's guard board, filled in beside the relations by the couple view model. */
    var protectRankBoard: CpProtectRankBoard? = null
}
