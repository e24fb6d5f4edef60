/*
 * Holds one song list and hands it to each listener it is invoked with, via onMusicListUpdated.
 */
package com.lanlatix.weparty.music.manager

import app.music.MusicItem

internal class LocalMusicChangedNotifier(
    private val copyList: List<MusicItem>,
) : (MusicManagerListener) -> Unit {
    override fun invoke(listener: MusicManagerListener) {
        listener.onMusicListUpdated(copyList)
    }
}
