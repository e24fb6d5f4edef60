/*
 * Backs a country picker: it builds a display-ready, name-sorted country list from the shared
 * countryCodes map, filters it by a search keyword and records the chosen country. loadCountries
 * must run before filterCountries, since filtering only scans the cached allCountries list and
 * returns nothing while it is empty. Both list operations publish through countryListLiveData, and
 * selection goes through selectedCountryLiveData. Entries are changed in place while loading, so
 * findCountryByCode returns the filled-in objects once loading has happened.
 */
package app.login.countryselect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.account.login.countryselect.data.Country
import com.lanlatix.weparty.account.login.countryselect.data.countryCodes
import java.util.Locale

internal class CountrySelectViewModel : BaseViewModel() {

    val countryListLiveData: LiveData<List<Country>> = MutableLiveData()

    val selectedCountryLiveData: LiveData<Country> = MutableLiveData()

    private var allCountries: List<Country> = ArrayList()

    /**
     * Orders by countryName with plain String.compareTo, which is case-sensitive and ignores the
     * localized localeName.
     */
    private class CountryNameComparator : Comparator<Country> {
        override fun compare(o1: Country, o2: Country): Int {
            return o1.countryName.compareTo(o2.countryName)
        }
    }

    fun selectCountry(country: Country) {
        selectedCountryLiveData.updateLiveData(country)
    }

    /**
     * Mutates and returns the same instance. Running it twice would add the CN prefix twice, which
     * the allCountries cache in loadCountries prevents within one view model. For HK, localeName
     * becomes "<CN display name>/<HK display name>" and countryName becomes "<CN countryName>/<HK
     * countryName>". If CN is absent from countryCodes, the prefix is the text "null".
     */
    private fun Country.fillDisplayNames(): Country {
        localeName = this.countryName
        val currentLocale = Locale("", countryCode)
        val currentCountry = currentLocale.displayCountry
        if (currentCountry.isNotEmpty()) {
            localeName = currentCountry
        }
        // TW, MO and HK get the CN name as prefix
        if (countryCode.isGreaterChinaRegion()) {
            val currentCNCountry = Locale("", "CN").displayCountry
            if (currentCNCountry.isNotEmpty()) {
                localeName = "$currentCNCountry/$localeName"
            }
            val cnCountry = countryCodes["CN"]
            countryName = "${cnCountry?.countryName}/$countryName"
        }
        return this
    }

    fun loadCountries() {
        // A non-empty cache means the display names are already filled, so it is reused as is.
        if (allCountries.isNotEmpty()) {
            countryListLiveData.updateLiveData(allCountries)
            return
        }
        allCountries = countryCodes.values.map { it.fillDisplayNames() }
            .sortedWith(CountryNameComparator())
            .toMutableList()

        countryListLiveData.updateLiveData(allCountries)
    }

    fun findCountryByCode(countryCode: String): Country? {
        return countryCodes[countryCode]
    }

    fun String.isGreaterChinaRegion(): Boolean {
        return this == "TW" || this == "MO" || this == "HK"
    }

    /**
     * Matching is per space-separated word, so a keyword containing a space can only hit through
     * areaCode. For example, "king" matches "United Kingdom" through the word "kingdom".
     */
    fun filterCountries(keyword: String) {
        if (keyword.isEmpty()) {
            countryListLiveData.updateLiveData(allCountries)
            return
        }
        val lowKeyword = keyword.lowercase(Locale.getDefault())
        val lowKeyword2 = keyword.lowercase(Locale.US)
        val filterCountries = ArrayList<Country>()
        for (country in allCountries) {
            val countryLocaleLower = country.localeName.lowercase(Locale.getDefault())
            val countryLocaleArr = countryLocaleLower.split(" ")
            var hasHit = countryLocaleArr.any { it.contains(lowKeyword) }
            if (hasHit) {
                filterCountries.add(country)
                continue
            }
            val countryNameLower = country.countryName.lowercase(Locale.US)
            val countryNameArr = countryNameLower.split(" ")
            hasHit = countryNameArr.any { it.contains(lowKeyword2) }
            if (hasHit) {
                filterCountries.add(country)
                continue
            }
            if (country.areaCode.contains(lowKeyword2)) {
                filterCountries.add(country)
                continue
            }
        }
        countryListLiveData.updateLiveData(filterCountries)
    }
}
