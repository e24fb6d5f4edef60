/*
 * Span helpers that silently skip spans whose range is reversed or falls outside the text, instead
 * of letting setSpan throw.
 */
package com.lanlatix.frame.ext

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned

fun SpannableStringBuilder.setSpanOnText(what: Any, targetStr: String) {
    // Only the first match gets the span; an empty targetStr matches at 0 and gives a zero-length
    // span.
    val start = indexOf(targetStr)
    if (start != -1) {
        setBuilderSpanSafe(what, start, start + targetStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
}

fun Spannable.setSpanSafe(what: Any, start: Int, end: Int, flags: Int) {
    // A reversed range is dropped, and both ends must lie in 0..length, so text of length 4
    // accepts 1..4 but ignores 2..5.
    if (end < start) {
        return
    }
    val length = length
    if (start <= length && end <= length) {
        if (start >= 0 && end >= 0) {
            setSpan(what, start, end, flags)
        }
    }
}

/**
 * Repeats setSpanSafe's bounds checks for builders, so setSpanOnText applies the same rules.
 */
fun SpannableStringBuilder.setBuilderSpanSafe(what: Any, start: Int, end: Int, flags: Int) {
    if (end < start) {
        return
    }
    val length = length
    if (start <= length && end <= length) {
        if (start >= 0 && end >= 0) {
            setSpan(what, start, end, flags)
        }
    }
}
