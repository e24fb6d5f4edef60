package com.lanlatix.weparty.module.couple.data

/**
 * Whether a love house theme is the one in use (ThemeInfo.status, user/updateCpRoomTheme's status).
 */
enum class ThemeStatus(val status: Int) {
    NO_IN_USE(0),
    IN_USE(1);

    companion object {
        fun fromStatus(status: Int): ThemeStatus = entries.firstOrNull { it.status == status } ?: NO_IN_USE
    }
}
