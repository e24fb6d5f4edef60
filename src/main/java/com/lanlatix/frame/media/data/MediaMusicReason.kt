package com.lanlatix.frame.media.data

/**
 * Why the mixed music changed state, as the engines report it (Agora's audio mixing reason codes
 * 701..726 map onto these). REAL_STOPPED_BY_USER is a stop the user asked for in the app, as
 * opposed to the engine's own stop.
 */
enum class MediaMusicReason {
    UNKNOWN,
    CAN_NOT_OPEN,
    TOO_FREQUENT_CALL,
    INTERRUPTED_EOF,
    STARTED_BY_USER,
    ONE_LOOP_COMPLETED,
    START_NEW_LOOP,
    ALL_LOOPS_COMPLETED,
    STOPPED_BY_USER,
    PAUSED_BY_USER,
    RESUMED_BY_USER,
    REAL_STOPPED_BY_USER,
}
