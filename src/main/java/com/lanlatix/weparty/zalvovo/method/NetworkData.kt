/*
 * Wraps one string carried in the JSON field data.
 */
package com.lanlatix.weparty.zalvovo.method

import com.google.gson.annotations.SerializedName

data class NetworkData(
    @SerializedName("data")
    val data: String,
)
