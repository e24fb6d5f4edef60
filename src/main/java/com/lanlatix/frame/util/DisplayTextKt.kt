package com.lanlatix.frame.util

/** A string written with html tags as the styled text a TextView shows. */
fun String.toDisplayText(): CharSequence = CharSequenceUtil.toCharSequence(this)
