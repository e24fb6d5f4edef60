/*
 * Request body naming an id and a numeric type for Gson.
 */
package com.lanlatix.weparty.couple.data

import com.google.gson.annotations.SerializedName

data class DissolveIntimacyReq(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: Int
)
