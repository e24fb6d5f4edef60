package com.lanlatix.frame.sound.data

/**
 * The player a sound plays through: the RTC engine's effect player (low latency), the system
 * MediaPlayer (music) or SoundPool (short sounds).
 */
enum class PlayerType {
    MEDIA_SDK,
    SYSTEM_MEDIA,
    SOUND_POOL
}
