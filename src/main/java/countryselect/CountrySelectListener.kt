/*
 * Callback contract for a country code picker that exposes the current search keyword.
 */
package countryselect

import com.lanlatix.weparty.account.login.countryselect.data.Country

/**
 * 国家码选择回调事件
 */
interface CountrySelectListener {
    val searchKeyword: String

    /**
     * 当选择国家码后的回调
     * @param country 选中的国家码
     * */
    fun onCountrySelect(country: Country)
}
