/*
 * Holds a country code paired with a mutable selection flag.
 */
package app.country2

data class SelectCountryData(val countryCode: String, var isSelected: Boolean)
