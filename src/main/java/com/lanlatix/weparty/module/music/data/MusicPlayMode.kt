package com.lanlatix.weparty.module.music.data

// How the room music goes on when a song ends: the list in order, the same song again, or a random song
enum class MusicPlayMode {
    ORDER,
    CYCLE,
    RANDOM,
}
