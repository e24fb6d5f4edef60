package com.lanlatix.weparty.module.couple.data

import androidx.annotation.Keep
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * The guard rank board of a user (user/cpProtectRankBoard): the users who guard them.
 */
@Keep
data class CpProtectRankBoard(
    @GsonNullable @SerializedName("list")
    val list: List<GuardListUserInfo>? = null
)
