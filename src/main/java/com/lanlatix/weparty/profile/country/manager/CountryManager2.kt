package com.lanlatix.weparty.profile.country.manager

import com.lanlatix.frame.frame.IFrame as CallbackRegistry
import app.country.listener.CountryListCallback

/**
 * Also registers CountryListCallback listeners through CallbackRegistry.
 */
interface CountryManager2 : CallbackRegistry<CountryListCallback> {
    fun saveCountry(country: String)
    fun setShowCountry(on: Boolean)
    fun getCountryName(country: String): String
}
