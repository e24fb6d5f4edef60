/*
 * Holds one reward entry that Gson reads from the JSON keys url, title, giftExpiredDay and num,
 * all kept as non-null Strings.
 */
package com.lanlatix.weparty.module.message.datasource

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RewardItem(
    @SerializedName("url")
    val url: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("giftExpiredDay")
    val giftExpiredDay: String,
    @SerializedName("num")
    val num: String
) : Serializable
