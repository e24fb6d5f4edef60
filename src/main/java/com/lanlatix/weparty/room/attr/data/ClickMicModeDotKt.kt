package com.lanlatix.weparty.room.attr.data

/**
 * Builds one shared ClickMicModeDot lazily, on first access of clickMicModeDot.
 */
private val clickMicModeDotLazy = lazy { ClickMicModeDot() }

val clickMicModeDot: ClickMicModeDot
    get() = clickMicModeDotLazy.value
