package com.lanlatix.weparty.sound.manager

/**
 * Told by the SoundManager when one of its switches changes, with the new value.
 */
interface SoundStateListener {
    fun onSoundChanged(open: Boolean) {}

    fun onVibrationChanged(open: Boolean) {}

    fun onMusicChanged(open: Boolean) {}
}
