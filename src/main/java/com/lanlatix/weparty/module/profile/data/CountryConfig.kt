package com.lanlatix.weparty.module.profile.data

import com.google.gson.annotations.SerializedName

/**
 * The country list's changes since the held versions (config/getCountryConfig).
 */
data class CountryConfig(
    @SerializedName("countries") val countries: List<Country> = emptyList(),
)
