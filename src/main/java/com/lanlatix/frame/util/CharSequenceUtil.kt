package com.lanlatix.frame.util

import androidx.core.text.HtmlCompat
import java.security.MessageDigest
import java.text.NumberFormat
import java.util.Locale

/**
 * Text helpers: html strings to styled text, lenient number parsing, shortening and counts.
 */
object CharSequenceUtil {

    /** A string resource written with html tags becomes styled text. */
    fun toCharSequence(text: String?): CharSequence =
        HtmlCompat.fromHtml(text ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

    fun parseInt(text: String?, default: Int = 0): Int = text?.trim()?.toIntOrNull() ?: default

    fun safeToInt(text: String?, default: Int = 0): Int = parseInt(text, default)

    fun parseLong(text: String?, default: Long = 0L): Long = text?.trim()?.toLongOrNull() ?: default

    fun toLongOrDefault(text: String?, default: Long = 0L): Long = parseLong(text, default)

    fun parseLongOrDefault(text: String?, default: Long = 0L): Long = parseLong(text, default)

    /** Keeps the first maxLength characters and marks the cut with an ellipsis. */
    fun truncate(text: String?, maxLength: Int): String {
        if (text == null) return ""
        return if (text.length > maxLength) text.substring(0, maxLength) + "…" else text
    }

    fun ellipsize(text: String?, maxLength: Int): String = truncate(text, maxLength)

    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /** The last path segment of a URL or path, without its query. */
    fun getFileName(url: String?): String = url?.getFileName() ?: ""

    /** [text] made safe as a file name: path separators, reserved characters and blanks become '_'. */
    fun toFileName(text: String): String = text.trim().replace(Regex("[\\\\/:*?\"<>|\\s]+"), "_").ifEmpty { "_" }

    /** Whole number with thousands separators: 1234567 gives 1,234,567. */
    fun formatNumber(number: Long): String = NumberFormat.getNumberInstance(Locale.ENGLISH).format(number)

    fun formatNumber(number: Int): String = formatNumber(number.toLong())

    /** Short count: below 1000 as it is, then 1.2K, 3.4M, 5.6B (one decimal, trailing .0 dropped). */
    fun formatCount(count: Long): String {
        val units = arrayOf(1_000_000_000L to "B", 1_000_000L to "M", 1_000L to "K")
        for ((size, unit) in units) {
            if (count >= size - size / 20_000) {
                val value = String.format(Locale.ENGLISH, "%.1f", count.toDouble() / size).removeSuffix(".0")
                return value + unit
            }
        }
        return count.toString()
    }

    fun formatCount(count: Int): String = formatCount(count.toLong())
}
