package com.lanlatix.weparty.module.profile.data

import com.google.gson.annotations.SerializedName

/**
 * A country of the server's country list (config/getCountryConfig); a newer [version] replaces
 * the held one, and [status] [CountryStatus.OFFLINE] removes it.
 */
data class Country(
    @SerializedName("code") val code: String,
    @SerializedName("name") val name: String,
    @SerializedName("version") val version: Int = 0,
    @SerializedName("status") val status: Int = CountryStatus.ONLINE.status,
    /** 1 marks a hot country, listed again above the full list in the country chooser. */
    @SerializedName("hotType") val hotType: Int = 0,
)
