/*
 * String helpers for stripping line breaks, masking the middle of a value, shortening long text
 * around an ellipsis and spotting .svga paths.
 */
package com.lanlatix.frame.ext

import kotlin.math.max

fun String.removeLineBreaks(): String {
    if (isEmpty()) return this
    val result = StringBuilder()
    for (char in this) {
        if (!char.isLineBreak()) {
            result.append(char)
        }
    }
    return result.toString()
}

fun String.maskMiddle(maskSrt: String = "***"): String {
    if (isEmpty()) return ""
    // The first quarter is kept, but at least one char; "abcdefgh" keeps "ab", and its last
    // quarter "gh" gives "ab***gh".
    val firstEndExclusive = max(length / 4, 1)
    val first = subSequence(0, firstEndExclusive)
    val secondStartInclusive = max(length / 4 * 3, 1)
    // The tail is kept only if it leaves a gap after the head; "abc" has head end 1 and tail start
    // 1, so it gives "a***".
    val second = if (secondStartInclusive < length && firstEndExclusive + 1 <= secondStartInclusive) {
        subSequence(secondStartInclusive, length)
    } else {
        ""
    }
    return first.toString() + maskSrt + second.toString()
}

fun String.ellipsize(maxLength: Int): String {
    if (length <= maxLength) return this
    // The dots are not counted in maxLength; "abcdefghij" with maxLength 6 keeps three chars each
    // side and gives "abc...hij".
    val firstEndExclusive = max(maxLength / 2, 1)
    val first = if (firstEndExclusive in 0..<length) subSequence(0, firstEndExclusive) else ""
    val secondStartInclusive = length - firstEndExclusive
    val second = if (secondStartInclusive in 0..<length) {
        subSequence(secondStartInclusive, length)
    } else {
        ""
    }
    return first.toString() + "..." + second.toString()
}

/**
 * Only \n and \r count as line breaks.
 */
fun Char.isLineBreak() = this == '\n' || this == '\r'

/**
 * The match is case-sensitive, and null or empty input gives false.
 */
fun String?.isSvgaFile(): Boolean = !isNullOrEmpty() && endsWith(".svga")
