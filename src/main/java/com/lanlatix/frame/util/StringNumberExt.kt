package com.lanlatix.frame.util

/** The number the text holds, or [default] when it holds none (or is null). */
fun String?.toIntOrDefault(default: Int = 0): Int = this?.trim()?.toIntOrNull() ?: default
