/*
 * Switches for APM startup; both default to off.
 */
package com.lanlatix.weparty.apm

import androidx.annotation.Keep

@Keep
data class NewApmConfig(
    val enable: Boolean = false,
    val systemInfoPlugin: Boolean = false
)
