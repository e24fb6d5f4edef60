package com.lanlatix.weparty.profile.country.manager

import com.lanlatix.frame.frame.IFrame as CallbackRegistry
import app.country.listener.CountryListCallback

/**
 * Also registers CountryListCallback listeners through CallbackRegistry.
 */
interface CountryManager2 : CallbackRegistry<CountryListCallback> {
    /** Tells the listeners the user picked [countryCode]. */
    fun selectCountry(countryCode: String)

    /**
     * Loads the country list for the listeners: from the server first when [forceNet], else from
     * what is held or stored, asking the server when nothing is.
     */
    fun setShowAll(forceNet: Boolean)

    fun getCountryName(country: String): String

    /** The flag image url of [countryCode]. */
    fun nationFlagOf(countryCode: String): String
}
