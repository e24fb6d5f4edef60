package com.lanlatix.weparty.module.theme.data

import com.google.gson.annotations.SerializedName
import com.lanlatix.frame.data.json.froJsonErrorNull

/**
 * A theme's extra config (ThemeResource.themeExtraConfigInfo, JSON): its seat decorations.
 */
data class ThemeExtraConfigInfo(
    @SerializedName("roomDecorateInfo")
    val roomDecorateInfo: RoomDecorateInfo? = null
) {
    companion object {
        /**
         * Null when json is empty or does not parse.
         */
        fun parse(json: String?): ThemeExtraConfigInfo? =
            if (json.isNullOrEmpty()) null else json.froJsonErrorNull<ThemeExtraConfigInfo>()
    }
}
