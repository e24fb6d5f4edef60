/*
 * Holds one string, serialized under the key selectedPayChannelCountry.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class PayChannelCountryRes(
    @SerializedName("selectedPayChannelCountry")
    val selectedPayChannelCountry: String,
)
