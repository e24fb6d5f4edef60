/*
 * Copies one report parameter into a Bundle as a string cut to at most 100 characters. In debug
 * builds the key and value are checked first, but any problem is only logged and the value is
 * still stored.
 */
package com.lanlatix.frame.statistics.report

import android.os.Bundle
import app.common.data.AppBaseHolder

fun putParam(entry: Map.Entry<String, Any?>, bundle: Bundle) {
    val key = entry.key
    // A null value becomes the string "null" through Kotlin's Any?.toString().
    val value = entry.value.let { if (it is String) it else it.toString() }
    validateParam(key, value)
    // Validation runs before truncation, so a debug log shows the full value; for example, a
    // 150-character value is stored as its first 100 characters.
    if (value.length > 100) {
        bundle.putString(key, value.substring(0, 100))
    } else {
        bundle.putString(key, value)
    }
}

fun validateParam(key: String, value: String) {
    // When isDebug is false, nothing is checked.
    if (AppBaseHolder.instance.isDebug) {
        if (key.length > 40) {
            AppBaseHolder.instance.logger.error("tag_stat", "validParams, key:$key > 40 characters")
        }
        for (char in key) {
            if (!char.isLetterOrDigit() && char != '_') {
                AppBaseHolder.instance.logger.error("tag_stat", "validParams, key:$key contain invalid characters")
                // The break limits this to one log per key, even when the key has several bad
                // characters.
                break
            }
        }

        if (value.length > 100) {
            AppBaseHolder.instance.logger.error("tag_stat", "validParams, value:$value > 100 characters")
        }
    }
}
