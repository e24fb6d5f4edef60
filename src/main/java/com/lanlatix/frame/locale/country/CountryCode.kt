package com.lanlatix.frame.locale.country

/**
 * Country codes the app checks users' countries against (the room member card limits who sees SY).
 */
enum class CountryCode(val code: String) {
    SY("SY"),
}
