package com.lanlatix.weparty.module.theme.data

/**
 * Use state of a room theme: not in use, in use, or not usable (expired or locked).
 */
enum class ThemeStatus(val status: Int) {
    NO_IN_USE(0),
    IN_USE(1),
    UNABLE(2);

    companion object {
        /**
         * Null for an unknown value.
         */
        fun fromStatus(status: Int): ThemeStatus? = entries.find { it.status == status }
    }
}
