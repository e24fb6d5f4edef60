package com.lanlatix.frame.media.data

/**
 * The voice engine a channel runs on. The values are bits: the app tells the server which engines it
 * supports as their OR (MediaManager), and the server names the one a room uses by its value.
 */
enum class RtcType(val type: Int) {
    AGORA_RTC(1),
    T_RTC(2),
    VOLC_RTC(4),
    ZEGO_RTC(8);

    companion object {
        /** The engine with this value; an unknown value falls back to Agora, the default engine. */
        @JvmStatic
        fun fromValue(value: Int?): RtcType = entries.firstOrNull { it.type == value } ?: AGORA_RTC
    }
}
