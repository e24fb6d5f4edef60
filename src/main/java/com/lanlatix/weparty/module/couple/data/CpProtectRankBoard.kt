package com.lanlatix.weparty.module.couple.data

import androidx.annotation.Keep
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import com.lanlatix.weparty.module.profile.data.UserInfo

/**
 * The guard rank board of a user (user/cpProtectRankBoard): the users who guard them, best first
 * (the guard page shows the first three on its podium), the viewer's own row (rank 0 when not
 * ranked), the guarded user, and whether that user's guardians can be guarded back (guardOpen: the
 * user has a cp; otherwise the page offers to invite a guardian as cp).
 */
@Keep
data class CpProtectRankBoard(
    @GsonNullable @SerializedName("list")
    val list: List<GuardListUserInfo>? = null,
    @GsonNullable @SerializedName("myInfo")
    val myInfo: GuardListUserInfo? = null,
    @GsonNullable @SerializedName("userInfo")
    val userInfo: UserInfo? = null,
    @GsonNullable @SerializedName("guardOpen")
    val guardOpen: Boolean? = null
)
