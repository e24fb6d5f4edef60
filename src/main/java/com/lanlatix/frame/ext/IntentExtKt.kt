package com.lanlatix.frame.ext

import android.content.Intent

fun Intent.getIntExtraOrDefault(name: String, default: Int): Int {
    return try {
        // A numeric string extra is the fallback; unparsable text returns default.
        getIntExtra(name, getStringExtra(name)?.toInt() ?: default)
    } catch (e: Exception) {
        default
    }
}
