package com.lanlatix.weparty.zalvovo.data

/**
 * A game player's mic as the room reports it to the game: open and quiet, speaking, or closed;
 * [status] is the value the game gets.
 */
enum class MicStatus(val status: Int) {
    NORMAL(0),
    SPEAKING(1),
    CLOSE(2),
}
