/*
 * Sets text on a TextView with clickable links. setTextWithLinks builds URLSpans through
 * linkifyText and urlPattern. If the text holds characters outside printable ASCII, it re-detects
 * the links on an ASCII-only copy of the same length. It then removes spans that lie inside other
 * spans, optionally shortens long link text, and swaps each URLSpan for one whose click goes to
 * the caller's callback. If any stage throws, the view shows the plain text with autoLinkMask
 * cleared.
 */
package com.lanlatix.weparty.moment.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.widget.TextView
import java.util.Locale
import java.util.regex.Pattern

@JvmField
val urlPattern: Pattern = Pattern.compile(
    "((ht|f)tp(s?):\\/\\/)" +
            "(([\\w\\-]+\\.){1,}?([\\w\\-.~]+\\/?)*" +
            "[\\p{Alnum}.,%_=?&#\\-+()\\[\\]\\*$~@!:/{};']*)",
    Pattern.MULTILINE + Pattern.DOTALL
)

/**
 * A failure inside Linkify is turned into null, which callers use as the cue to show plain text.
 */
fun linkifyText(text: CharSequence, linkifyMask: Int): SpannableStringBuilder? {
    return runCatching {
        val spannable = SpannableStringBuilder(text)
        Linkify.addLinks(spannable, urlPattern, null)
        spannable
    }.getOrNull()
}

/**
 * Nested spans are first collected and only removed after both loops, so every span's range stays
 * readable while scanning. Two spans with identical ranges each contain the other, so both are
 * removed.
 */
fun removeNestedUrlSpans(spannable: SpannableStringBuilder) {
    val links = spannable.getSpans(0, spannable.length, URLSpan::class.java)
    val nestedLinks = mutableListOf<URLSpan>()
    for (outerLink in links) {
        val outerStart = spannable.getSpanStart(outerLink)
        val outerEnd = spannable.getSpanEnd(outerLink)
        if (outerStart < 0) continue
        for (innerLink in links) {
            if (innerLink === outerLink) continue
            val innerStart = spannable.getSpanStart(innerLink)
            val innerEnd = spannable.getSpanEnd(innerLink)
            if (innerStart < 0) continue
            if (innerStart >= outerStart && innerEnd <= outerEnd) {
                // 如果是套在一起的链接则移除
                if (!nestedLinks.contains(innerLink)) {
                    nestedLinks.add(innerLink)
                }
            }
        }
    }
    for (link in nestedLinks) {
        spannable.removeSpan(link)
    }
}

fun replaceUrlSpans(
    spannable: SpannableStringBuilder,
    prefix: String?,
    underlineText: Boolean,
    uriClick: (String) -> Unit
) {
    val links = spannable.getSpans(0, spannable.length, URLSpan::class.java)
    // The new span gets the same range and flags as the old one before the old one is removed. Its
    // click sends the URL to uriClick instead of the default URLSpan handling.
    for (link in links) {
        val start = spannable.getSpanStart(link)
        val end = spannable.getSpanEnd(link)
        val flags = spannable.getSpanFlags(link)
        if (start < 0) continue

        val url = link.url

        val newSpan = object : URLSpan(url) {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = underlineText
            }

            override fun onClick(widget: View) {
                uriClick(url)
            }
        }

        spannable.setSpan(newSpan, start, end, flags)
        spannable.removeSpan(link)
    }
}

fun shortenUrlSpans(spannable: SpannableStringBuilder) {
    val links = spannable.getSpans(0, spannable.length, URLSpan::class.java)
    for (link in links) {
        val start = spannable.getSpanStart(link)
        val end = spannable.getSpanEnd(link)
        val flags = spannable.getSpanFlags(link)
        if (start < 0) continue

        var sequence = spannable.subSequence(start, end)
        val matcher = urlPattern.matcher(sequence)
        if (!matcher.find()) continue

        // The length check uses the full text, scheme included, so any link of 25 chars or fewer
        // is left untouched.
        if (sequence.length <= 25) continue

        if (sequence.toString().lowercase(Locale.ROOT).startsWith("https://")) {
            sequence = sequence.subSequence(8, sequence.length)
        } else if (sequence.toString().lowercase(Locale.ROOT).startsWith("http://")) {
            sequence = sequence.subSequence(7, sequence.length)
        }
        if (sequence.toString().lowercase(Locale.ROOT).startsWith("www.")) {
            sequence = sequence.subSequence(4, sequence.length)
        }

        if (sequence.length > 25) {
            sequence = sequence.subSequence(0, 24).toString() + "\u2026"
        }

        // Replacing the text shortens the spannable, so the same span is set again over the new
        // range. Spans later in the text are re-read through getSpanStart, which shifts with the
        // edit.
        spannable.replace(start, end, sequence)
        spannable.removeSpan(link)
        spannable.setSpan(link, start, start + sequence.length, flags)
    }
}

fun setTextWithLinks(
    tv: TextView,
    textToSet: CharSequence,
    linkifyMask: Int,
    shortenUrls: Boolean = false,
    prefix: String? = null,
    underlineText: Boolean = true,
    uriClick: (String) -> Unit
) {
    val spannable = linkifyText(textToSet, linkifyMask)
    if (spannable == null) {
        tv.autoLinkMask = 0
        tv.text = textToSet
        return
    }

    // 将非 ASCII 字符替换为空格（长度不变）后重新识别链接
    try {
        // A supplementary character takes two UTF-16 units, so it becomes two spaces. That way
        // each index in textStr points at the same character in textToSet, and the new spans'
        // offsets fit the original spannable.
        val textStr = textToSet.toString()
            .replace("[^\\u0000-\\uFFFF]".toRegex(), "  ")
            .replace("[^\\x20-\\x7e]".toRegex(), " ")
        // The links are redone only when some character was replaced and the first pass found a
        // link. Otherwise the first-pass spans stay as they are.
        if (textStr != textToSet) {
            val oldLinks = spannable.getSpans(0, spannable.length, URLSpan::class.java)
            if (oldLinks != null && oldLinks.isNotEmpty()) {
                val newSpannable = linkifyText(textStr, linkifyMask)
                if (newSpannable != null) {
                    val newLinks = newSpannable.getSpans(0, newSpannable.length, URLSpan::class.java)
                    // 清掉旧的
                    for (oldLink in oldLinks) {
                        spannable.removeSpan(oldLink)
                    }
                    // 重新给 spannable 设置新链接
                    for (nl in newLinks) {
                        // The spans built on the ASCII copy are moved onto the original text at
                        // the same offsets, and all of them get EXCLUSIVE_EXCLUSIVE flags.
                        spannable.setSpan(
                            nl,
                            newSpannable.getSpanStart(nl),
                            newSpannable.getSpanEnd(nl),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
        }
    } catch (e: Exception) {
        linkifyText(textToSet, linkifyMask)
    }

    // 尝试处理嵌套链接、缩短链接、替换点击事件
    runCatching {
        // Nested spans are removed before shortening, because shortening rewrites the text under
        // each span. Click wrappers are applied last so they cover the final ranges.
        // LinkMovementMethod is what passes touches on to the spans.
        removeNestedUrlSpans(spannable)
        if (shortenUrls) {
            shortenUrlSpans(spannable)
        }
        replaceUrlSpans(spannable, prefix, underlineText, uriClick)

        tv.setLinksClickable(true)
        tv.movementMethod = LinkMovementMethod.getInstance()
        tv.text = spannable
    }.onFailure {
        tv.autoLinkMask = 0
        tv.text = textToSet
    }
}

/** setTextWithLinks on this view, as the moment texts call it. */
fun TextView.setTextWithLinks(textToSet: CharSequence, linkifyMask: Int, uriClick: (String) -> Unit) =
    setTextWithLinks(this, textToSet, linkifyMask, uriClick = uriClick)
