package com.lanlatix.weparty.module.profile.data

import com.google.gson.annotations.SerializedName

/**
 * Asks for the country list: the countries held and the language the names are wanted in.
 */
data class CountryConfigRequest(
    @SerializedName("countries") val countries: List<CountryCopy>,
    @SerializedName("lang") val lang: String,
)
