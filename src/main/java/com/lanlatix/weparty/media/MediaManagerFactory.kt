package com.lanlatix.weparty.media

import com.lanlatix.frame.sound.SoundManager
import com.lanlatix.frame.sound.SoundManagerFactory
import com.lanlatix.weparty.sound.SoundEngineAdapter

/**
 * Builds the app's media players: the sound player (App.soundPlayer) on the app's sound settings.
 */
object MediaManagerFactory {
    fun createSoundPlayer(): SoundManager = SoundManagerFactory.create(SoundEngineAdapter())
}
