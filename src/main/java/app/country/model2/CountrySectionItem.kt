package app.country.model2

import com.lanlatix.weparty.profile.country.data.CountrySection

/**
 * A header row of the country chooser, above the hot or the full list.
 */
data class CountrySectionItem(val section: CountrySection)
