/*
 * Passes one captured progress update for a music item to each listener it is invoked with.
 */
package com.lanlatix.wepary.music.manager

import musicdata.MusicItem

internal class MusicPlayProgress(private val playMusic: MusicItem, private val progress: Float) :
    (MusicListener) -> Unit {
    override fun invoke(listener: MusicListener) {
        listener.onMusicPlayProgress(playMusic, progress)
    }
}
