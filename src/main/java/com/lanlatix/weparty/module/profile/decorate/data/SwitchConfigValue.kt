/*
 * Maps switch states to their string codes for config values.
 */
package com.lanlatix.weparty.module.profile.decorate.data

enum class SwitchConfigValue(val value: String) {
    OPEN("1"),
    CLOSE("0"),
}
