package com.lanlatix.weparty.room.attr.data

/**
 * Builds one shared ClickWelcomeMsgDot lazily, on first access of clickWelcomeMsgDot.
 */
private val clickWelcomeMsgDotLazy = lazy { ClickWelcomeMsgDot() }

val clickWelcomeMsgDot: ClickWelcomeMsgDot
    get() = clickWelcomeMsgDotLazy.value
