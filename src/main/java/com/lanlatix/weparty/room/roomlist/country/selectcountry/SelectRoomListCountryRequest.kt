/*
 * Launch input: the country codes to offer and the preselected one.
 */
package com.lanlatix.weparty.room.roomlist.country.selectcountry

data class SelectRoomListCountryRequest(val countryList: ArrayList<String>, val selectedCountry: String)
