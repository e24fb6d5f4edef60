package com.lanlatix.frame.sound.data

/**
 * priority is the SoundPool stream priority (higher wins).
 */
enum class SoundPriority(val priority: Int) {
    NORMAL(0),
    HIGH(1)
}
