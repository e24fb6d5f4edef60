/*
 * Request body for the weekly rank board. Gson writes each field under a JSON key equal to its
 * name.
 */
package com.lanlatix.weparty.couple.data

import com.google.gson.annotations.SerializedName

data class CpWeeklyRankBoardReq(
    @SerializedName("boardDate")
    val boardDate: String,
    @SerializedName("boardTime")
    val boardTime: Long,
    @SerializedName("needAvatarFrame")
    val needAvatarFrame: Boolean
)
