package com.lanlatix.weparty.module.couple.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Request of a couple's guardian rank board (user/cpProtectRankBoard) for uid; fullList false
 * asks for the top guardians shown on the profile only.
 */
@Keep
data class CoupleIntimacy(
    @SerializedName("fullList")
    val fullList: Boolean,
    @SerializedName("uid")
    val uid: Long
)
