package com.lanlatix.weparty.webview.constant

/**
 * The navigation/status bar style an H5 page asks for through the bridge's setNavigationBarMode
 * ({"mode": value}); a value the app does not know leaves the bar as it is (DEFAULT).
 */
enum class NavigationBarMode(val value: Int) {
    DEFAULT(0),
    LIGHT(1),
    DARK(2);

    companion object {
        fun fromValue(value: Int): NavigationBarMode = entries.firstOrNull { it.value == value } ?: DEFAULT
    }
}
