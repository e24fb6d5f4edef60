package com.lanlatix.frame.media.data

/** State of the music the voice engine mixes into the channel. */
enum class MediaMusicPlayState {
    PLAY,
    PAUSE,
    STOP,
}
