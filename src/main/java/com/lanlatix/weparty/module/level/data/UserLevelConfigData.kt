package com.lanlatix.weparty.module.level.data

import com.google.gson.annotations.SerializedName

/**
 * One level of a kind of level config, as config/getUserLevelConfigInfoV2 lists them by kind.
 */
data class UserLevelConfigData(
    @SerializedName("level") val level: Int = 0,
)
