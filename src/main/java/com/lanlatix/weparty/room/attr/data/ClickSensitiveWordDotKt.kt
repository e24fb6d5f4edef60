package com.lanlatix.weparty.room.attr.data

/**
 * Builds one shared ClickSensitiveWordDot lazily, on first access of clickSensitiveWordDot.
 */
private val clickSensitiveWordDotLazy = lazy { ClickSensitiveWordDot() }

val clickSensitiveWordDot: ClickSensitiveWordDot
    get() = clickSensitiveWordDotLazy.value
