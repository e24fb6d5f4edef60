/*
 * Sends the play mode config to listeners.
 */
package com.lanlatix.wepary.music.manager

internal class SetPlayModeAction(private val manager: MusicManager) : (MusicListener) -> Unit {
    override fun invoke(listener: MusicListener) {
        // The config is read when invoked, not when constructed.
        listener.onPlayModeChanged(manager.musicConfig)
    }
}
