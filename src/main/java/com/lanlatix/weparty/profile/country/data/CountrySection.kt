/*
 * Declares the two section values, HOT and ALL, for country lists.
 */
package com.lanlatix.weparty.profile.country.data

enum class CountrySection {
    HOT,
    ALL
}
