package com.lanlatix.weparty.module.sound.data

/**
 * The app-wide sounds, by their file name in the sound pack (the player looks the name up in the
 * sound directories; a name that no directory holds plays nothing).
 */
enum class Sound(val soundName: String) {
    BUTTON("button.mp3"),
    BACKGROUND_MUSIC("background_music.mp3"),
    COINS_COLLECT("coins_collect.mp3"),
    WIN("win.mp3"),
    LOST("lost.mp3"),
}
