package com.lanlatix.weparty.module.couple.data

import androidx.annotation.Keep
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import com.lanlatix.weparty.module.profile.data.UserInfo

/**
 * A couple's wedding has started (push START_CP_WEEDING_NOTIFY): the room it is held in and the
 * couple (two users).
 */
@Keep
data class ChoiceModel(
    @SerializedName("roomId")
    val roomId: Long = 0,
    @GsonNullable @SerializedName("users")
    val users: List<UserInfo>? = null
)
