package com.lanlatix.weparty.module.youtube.data

// The video room's play state, by the int that VideoInfo.playStatus carries (0 when no video plays)
enum class RoomVideoPlayStatus(val status: Int) {
    STOP(0),
    PLAYING(1),
    PAUSE(2),
}
