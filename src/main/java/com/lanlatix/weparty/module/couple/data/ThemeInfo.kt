package com.lanlatix.weparty.module.couple.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A love house theme (user/getCpRoomThemes): its id and picture, the couple level that unlocks it,
 * whether it is still locked for the couple, and its ThemeStatus value (the panel marks the one in
 * use).
 */
@Keep
data class ThemeInfo(
    @SerializedName("themeId")
    val themeId: Long = 0,
    @SerializedName("themeImg")
    val themeImg: String = "",
    @SerializedName("cpLevel")
    val cpLevel: Int = 0,
    @SerializedName("disable")
    val disable: Boolean = false,
    @SerializedName("status")
    var status: Int = ThemeStatus.NO_IN_USE.status
) : ThemeItem
