package com.lanlatix.weparty.module.couple.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.lanlatix.weparty.couple.data.CoupleUserInfo

/**
 * The user's cp or intimate friend came online (push INTIMACY_ONLINE_NOTIFY): the notice's index,
 * the user and when.
 */
@Keep
data class IntimacyOnlineNotify(
    @SerializedName("index")
    val index: Int,
    @SerializedName("userInfo")
    val userInfo: CoupleUserInfo,
    @SerializedName("timestamp")
    val timestamp: Long
)
