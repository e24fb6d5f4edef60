package com.lanlatix.frame.util

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.util.PatternsCompat

/**
 * Shows [text] at [textSizeSp] with each web URL in it clickable; a click hands the URL to
 * [onLinkClick] instead of opening it.
 */
fun TextView.setLinkText(text: CharSequence, textSizeSp: Int, onLinkClick: (String) -> Unit) {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp.toFloat())
    val spannable = SpannableString(text)
    val matcher = PatternsCompat.WEB_URL.matcher(text)
    var found = false
    while (matcher.find()) {
        val url = matcher.group()
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onLinkClick(url)
        }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        found = true
    }
    if (found) movementMethod = LinkMovementMethod.getInstance()
    setText(spannable)
}

fun TextView.setRichText(text: CharSequence, textSizeSp: Int, onLinkClick: (String) -> Unit) =
    setLinkText(text, textSizeSp, onLinkClick)

fun linkify(textView: TextView, text: CharSequence, textSizeSp: Int, onLinkClick: (String) -> Unit) =
    textView.setLinkText(text, textSizeSp, onLinkClick)

/** The string with each run of digits (and the separators inside a number) in bold. */
fun String.asEmphasisHighlight(): CharSequence {
    val builder = SpannableStringBuilder(this)
    Regex("\\d+([.,:]\\d+)*").findAll(this).forEach {
        builder.setSpan(StyleSpan(Typeface.BOLD), it.range.first, it.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return builder
}
