package com.lanlatix.weparty.sound.bg

import android.app.Activity

/**
 * Plays the app's background music for a page (written from BackgroundMusicManager, its one
 * implementer). With no activity given, the implementer decides by the current activity.
 */
interface BackgroundMusicHandler {
    fun playBackgroundMusic(c: Activity? = null)
}
