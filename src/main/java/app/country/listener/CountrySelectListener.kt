package app.country.listener

/**
 * Told which country row was tapped in the country chooser.
 */
interface CountrySelectListener {
    fun onCountrySelected(countryCode: String)
}
