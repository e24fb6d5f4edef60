package com.lanlatix.frame.media.data

/** Whether the system audio is being shared into the channel. */
enum class MediaShareSystemAudioState {
    PLAY,
    STOP,
}
