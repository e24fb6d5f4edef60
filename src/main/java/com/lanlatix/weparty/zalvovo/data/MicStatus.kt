package com.lanlatix.weparty.zalvovo.data

/** A game player's mic as the room reports it to the game: open and quiet, speaking, or closed. */
enum class MicStatus {
    NORMAL,
    SPEAKING,
    CLOSE,
}
