/*
 * Gson request body carrying one integer under the JSON key requestType.
 */
package com.lanlatix.weparty.couple.data

import com.google.gson.annotations.SerializedName

data class CommonActivityRewardInfoReq(
    @SerializedName("requestType")
    private val requestType: Int,
)
