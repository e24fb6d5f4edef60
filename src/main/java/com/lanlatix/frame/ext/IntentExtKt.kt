/*
 * Reads an int from an Intent or Bundle, also accepting a numeric string stored under the same
 * key.
 */
package com.lanlatix.frame.ext

import android.content.Intent
import android.os.Bundle

fun Intent.getIntExtraOrDefault(name: String, default: Int): Int {
    return try {
        // The string is parsed first and passed as getIntExtra's fallback; a string extra "7"
        // gives 7 because the type mismatch returns that fallback, while "abc" throws
        // NumberFormatException and yields default.
        getIntExtra(name, getStringExtra(name)?.toInt() ?: default)
    } catch (e: Exception) {
        default
    }
}

fun Bundle.getIntOrDefault(key: String, default: Int): Int {
    return try {
        // Read like getIntExtraOrDefault: a numeric string value is the fallback.
        getInt(key, getString(key)?.toInt() ?: default)
    } catch (e: Exception) {
        default
    }
}
