/*
 * Playback states of a sound: playing, paused, resumed or stopped.
 */
package com.lanlatix.frame.sound.data

enum class PlayStatus {
    PLAY,
    PAUSE,
    RESUME,
    STOP
}
