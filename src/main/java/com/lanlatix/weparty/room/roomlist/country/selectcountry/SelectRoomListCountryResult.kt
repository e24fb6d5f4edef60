/*
 * Picker output: the chosen country code, or null when none came back.
 */
package com.lanlatix.weparty.room.roomlist.country.selectcountry

data class SelectRoomListCountryResult(val selectedCountry: String?)
