/*
 * Formats an epoch-millisecond Long with a new SimpleDateFormat on each call, using Locale.ENGLISH
 * and the default time zone.
 */
package com.lanlatix.weparty.util

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@SuppressLint("SimpleDateFormat")
fun Long.formatDate(pattern: String): String {
    val sdf = SimpleDateFormat(pattern, Locale.ENGLISH)
    return sdf.format(Date(this))
}

@SuppressLint("SimpleDateFormat")
fun Long.formatYearMonth(): String {
    // Produces a four-digit year, a dot and a two-digit month.
    val sdf = SimpleDateFormat("yyyy.MM", Locale.ENGLISH)
    return sdf.format(Date(this))
}

@SuppressLint("SimpleDateFormat")
fun Long.formatCompactDate(): String {
    val sdf = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
    return sdf.format(Date(this))
}
