/*
 * Pushes the manager's current musicOpen value to one listener through onMusicChanged when
 * invoked.
 */
package com.lanlatix.weparty.sound.manager

private class MusicOpenNotifier(private val manager: SoundManager) : Function1<SoundStateListener, Unit> {
    override fun invoke(listener: SoundStateListener) {
        listener.onMusicChanged(manager.musicOpen)
    }
}
