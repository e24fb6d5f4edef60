/*
 * Gson response holding the integer gift type codes read from the giftTypeList key.
 */
package com.lanlatix.weparty.gift.data

import com.google.gson.annotations.SerializedName

data class DynamicGiftTabRes(
    @SerializedName("giftTypeList")
    var giftTypeList: List<Int>
)
