package com.lanlatix.weparty.module.couple.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The result of guarding a user (user/cpProtect): the guarded user.
 */
@Keep
data class ViewBinding(
    @SerializedName("uid")
    val uid: Long = 0
)
