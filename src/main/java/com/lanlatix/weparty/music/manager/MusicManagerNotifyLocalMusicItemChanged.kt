/*
 * Wraps a local-music list as a function that passes the same list to each listener's
 * onLocalMusicItemChanged.
 */
package com.lanlatix.weparty.music.manager

import app.music.MusicItem

internal class MusicManagerNotifyLocalMusicItemChanged(
    private val list: List<MusicItem>
) : Function1<MusicManagerListener, Unit> {
    override fun invoke(it: MusicManagerListener) {
        it.onLocalMusicItemChanged(list)
    }
}
