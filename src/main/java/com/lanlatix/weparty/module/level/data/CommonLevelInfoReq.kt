package com.lanlatix.weparty.module.level.data

import com.google.gson.annotations.SerializedName

/**
 * The body of common/level/getCommonLevelConfig and getCommonLevelInfo: a LevelType value and,
 * for info, the ids of the objects asked (a room id, a level number).
 */
data class CommonLevelInfoReq(
    @SerializedName("levelType") val levelType: Int,
    @SerializedName("objectIds") val objectIds: List<String>? = null,
)
