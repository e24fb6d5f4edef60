package com.lanlatix.weparty.zalvovo.method

import com.google.gson.annotations.SerializedName

/**
 * The answer to a game's currency query: the balance (0 when unknown) and the currency code asked.
 */
data class Router(
    @SerializedName("balance")
    val balance: Long,
    @SerializedName("code")
    val code: Int
)
