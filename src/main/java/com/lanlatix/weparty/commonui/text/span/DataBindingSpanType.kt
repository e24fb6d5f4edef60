/*
 * Maps each spanType string to the concrete span class DataBindingSpanParser decodes into; the
 * enum itself is written by the adapter named in @JsonAdapter.
 */
package com.lanlatix.weparty.commonui.text.span

import com.google.gson.annotations.JsonAdapter
import app.span.AtUserDataBindingSpan as AtUserSpan
import app.span.ColorStringDataBindingSpan

/**
 * [DataBindingSpan] 的类名枚举.
 */
@JsonAdapter(DataBindingSpanTypeParser::class)
enum class DataBindingSpanType(val type: String, val clazz: Class<*>?) {
    AT_USER("at_user", AtUserSpan::class.java),
    COLOR_STRING("color_string", ColorStringDataBindingSpan::class.java),
    IMAGE("image", AtUserSpan::class.java);

    companion object {

        fun findByType(type: String): DataBindingSpanType? {
            // Case is ignored, so "AT_USER" also finds AT_USER; unknown strings give null.
            return values().firstOrNull { it.type.equals(type, ignoreCase = true) }
        }

        fun findClass(type: String): Class<*>? {
            return findByType(type)?.clazz
        }
    }
}
