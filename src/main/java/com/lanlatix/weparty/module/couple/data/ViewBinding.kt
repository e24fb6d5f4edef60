package com.lanlatix.weparty.module.couple.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The result of guarding a user (user/cpProtect): the guard value the guard added, which the guard
 * page adds to its own row's score.
 */
@Keep
data class ViewBinding(
    @SerializedName("protectValue")
    val uid: Long = 0
)
