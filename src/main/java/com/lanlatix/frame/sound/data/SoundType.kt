package com.lanlatix.frame.sound.data

/**
 * A sound effect or music; type is the value web pages name it by.
 */
enum class SoundType(val type: Int) {
    SOUND(0),
    MUSIC(1)
}
