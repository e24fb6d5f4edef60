package app.country.model2

/**
 * One row of the country chooser: the shown name, the code handed back when picked, and the flag.
 */
data class CountryItem(
    val countryName: String,
    val countryCode: String,
    val flagUrl: String,
)
