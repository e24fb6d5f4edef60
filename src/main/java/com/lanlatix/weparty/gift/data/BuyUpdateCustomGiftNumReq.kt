/*
 * Gson request body carrying one resource id, sent under the JSON key resourceId.
 */
package com.lanlatix.weparty.gift.data

import com.google.gson.annotations.SerializedName

data class BuyUpdateCustomGiftNumReq(
    @SerializedName("resourceId")
    val resourceId: Long
)
