/*
 * Pairs a language code with a country code, which Gson serializes under the snake_case keys
 * language_code and country_code.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class LocaleRes(
    @SerializedName("language_code")
    val languageCode: String,
    @SerializedName("country_code")
    val countryCode: String,
)
