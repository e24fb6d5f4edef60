/*
 * Exposes one shared CountryManager as countryManager, built on first read.
 */
package com.lanlatix.weparty.profile.country.manager

val countryManager: CountryManager2 by lazy {
    CountryManager()
}
