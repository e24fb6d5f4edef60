/*
 * Tells a listener the play mode. The mode is read from manager.getPlayMode() when the function is
 * invoked, not when it is constructed.
 */
package com.lanlatix.weparty.music.manager

internal class MusicManagerSetPlayMode(
    private val manager: MusicManager
) : Function1<MusicManagerListener, Unit> {
    override fun invoke(it: MusicManagerListener) {
        it.onPlayModeChanged(manager.getPlayMode())
    }
}
