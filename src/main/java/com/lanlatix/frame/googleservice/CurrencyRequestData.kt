package com.lanlatix.frame.googleservice

/**
 * The advertising id and the limit-ad-tracking flag read from Play services.
 */
data class CurrencyRequestData(val gAid: String, val limitAdTracking: Boolean)
