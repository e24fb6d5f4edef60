package com.lanlatix.weparty.module.profile.data

/**
 * A listed country's state in the country list.
 */
enum class CountryStatus(val status: Int) {
    ONLINE(0),
    OFFLINE(1),
}
