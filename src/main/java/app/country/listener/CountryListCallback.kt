package app.country.listener

import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.weparty.module.profile.data.Country

/**
 * What the country manager tells its listeners: the country the user picked, and the country list
 * each time it is loaded or changes.
 */
interface CountryListCallback : FrameCallback {
    fun onSearchTextChanged(countryCode: String)

    fun onCountryListLoaded(countries: List<Country>)
}
