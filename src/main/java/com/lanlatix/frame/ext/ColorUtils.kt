package com.lanlatix.frame.ext

import android.graphics.Color

/**
 * Colours given as text by the server ("#RRGGBB", "#AARRGGBB" or a colour name).
 */
object ColorUtils {

    /** The colour, or 0 (transparent) when the text is empty or does not parse. */
    fun parseColor(color: String?): Int {
        if (color.isNullOrEmpty()) return 0
        return try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            0
        }
    }
}

/** [ColorUtils.parseColor] on this text, the form the effect and decoration callers write. */
fun String?.parseColor(): Int = ColorUtils.parseColor(this)
