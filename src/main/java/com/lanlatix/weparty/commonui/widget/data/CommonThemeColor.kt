package com.lanlatix.weparty.commonui.widget.data

/**
 * The themes of the common buttons and dialogs; value is what the theme_color attribute holds.
 */
enum class CommonThemeColor(val value: Int) {
    WHITE(0),
    PINK(1),
    RED(2),
    GREEN(3),
    GRAY(4),
}
