package com.lanlatix.weparty.module.couple.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of user/updateCpRoomTheme: the theme and its new ThemeStatus value.
 */
@Keep
data class ThemeUpdateRequest(
    @SerializedName("themeId")
    val themeId: Long,
    @SerializedName("status")
    val status: Int
)
