package com.lanlatix.weparty.zalvovo.data

/**
 * 震动类型, from the duration a VibrateOpData carries: the codes 0 and 1 ask for the app's short
 * and long vibration; any other value is the vibration's own length in ms.
 */
enum class VibrateType(val duration: Long) {
    SHORT(0L),
    LONG(1L),
    CUSTOM(-1L);

    companion object {
        fun fromDuration(duration: Long): VibrateType = when (duration) {
            SHORT.duration -> SHORT
            LONG.duration -> LONG
            else -> CUSTOM
        }
    }
}
