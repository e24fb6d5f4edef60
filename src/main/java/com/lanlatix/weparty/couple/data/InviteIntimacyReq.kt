/*
 * Request body naming a target uid and a numeric type for Gson.
 */
package com.lanlatix.weparty.couple.data

import com.google.gson.annotations.SerializedName

data class InviteIntimacyReq(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("type")
    val type: Int
)
