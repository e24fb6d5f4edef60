package com.lanlatix.weparty.zalvovo.method

import com.google.gson.annotations.SerializedName

/**
 * A game asking for the user's balance of one currency, by its code (wallet Currency value).
 */
data class CurrencyRequestData(
    @SerializedName("code")
    val code: Int
)
