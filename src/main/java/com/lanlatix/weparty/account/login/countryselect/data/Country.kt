/*
 * Holds one country entry; countryName and localeName are mutable, while the other fields stay
 * fixed.
 */
package com.lanlatix.weparty.account.login.countryselect.data

data class Country(
    val countryCode: String,
    var countryName: String,
    val areaCode: String,
    val nationalFlag: String = "",
    var localeName: String = ""
)
