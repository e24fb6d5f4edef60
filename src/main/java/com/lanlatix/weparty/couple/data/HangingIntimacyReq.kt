/*
 * Request body naming an id, a numeric status and a numeric type, written by Gson.
 */
package com.lanlatix.weparty.couple.data

import com.google.gson.annotations.SerializedName

data class HangingIntimacyReq(
    @SerializedName("id")
    val id: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("type")
    val type: Int
)
