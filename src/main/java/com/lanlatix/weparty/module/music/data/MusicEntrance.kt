package com.lanlatix.weparty.module.music.data

// Where the music player is opened from (MusicPlayer.canEnterFrom)
enum class MusicEntrance {
    CLUB_MUSIC_COMP
}
