package com.lanlatix.weparty.module.couple.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of user/updateLoveHouseProfile: the uploaded love house cover (CoupleUserInfo's
 * loveHouseProfileUrl).
 */
@Keep
data class PasswordInputBinding(
    @SerializedName("loveHouseProfileUrl")
    val loveHouseProfileUrl: String
)
