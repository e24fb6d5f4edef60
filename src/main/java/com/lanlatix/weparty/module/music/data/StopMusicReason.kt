package com.lanlatix.weparty.module.music.data

/**
 * Why room music stops: the user stopped it, or the room's voice engine changed.
 */
enum class StopMusicReason {
    INITIATIVE,
    RTC_CHANGED,
}
