/*
 * Names two data scopes by their string values.
 */
package com.lanlatix.weparty.webview.jsnativemethod

enum class DataScope(val value: String) {
    /**
     * 用户级
     */
    USER("user"),

    /**
     * 设备级
     */
    DEVICE("device");

    companion object {
        fun fromValue(value: String): DataScope {
            // Matching is exact and case-sensitive, so any unknown value, such as "Device", falls
            // back to USER.
            entries.forEach { if (it.value == value) return it }
            return USER
        }
    }
}
