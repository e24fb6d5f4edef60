/*
 * Turns counts and byte sizes into short display strings.
 */
package com.lanlatix.weparty.util

object SizeFormatter {
    fun formatCount(value: Long): String {
        return when {
            // Counts below 1000 are shown as they are, those up to 999999 in thousands (12340
            // gives "12.34K"), and larger ones in millions (2500000 gives "2.50M"). String.format
            // uses the default locale, so the decimal separator may be a comma.
            value < 1_000L -> value.toString()
            value < 10_000L -> String.format("%.2fK", value / 1000.0)
            value < 1_000_000L -> String.format("%.2fK", value / 1000.0)
            else -> String.format("%.2fM", value / 1_000_000.0)
        }
    }

    fun formatFileSize(fileSize: Long): String {
        var suffixName: String? = null
        var size = fileSize.toFloat()
        // Divides by 1024 up to three times, so 1536 gives "1.5KB". Sizes below 1024 keep no
        // suffix, and 500 gives "500.0".
        if (size >= 1024L) {
            size /= 1024
            suffixName = "KB"
            if (size >= 1024) {
                size /= 1024
                suffixName = "MB"
                if (size >= 1024) {
                    size /= 1024
                    suffixName = "GB"
                }
            }
        }
        val builder = StringBuilder(size.toString())
        var index: Int = builder.indexOf(".")
        // Cuts rather than rounds to two decimals, so 1.2345 becomes "1.23".
        if (index >= 0 && builder.length - index - 1 > 2) {
            builder.setLength(index + 3)
        }
        if (suffixName != null) {
            builder.append(suffixName)
        }
        return builder.toString()
    }
}
