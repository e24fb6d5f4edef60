/*
 * Binds a song and a progress value when created, then reports both to each listener's
 * onMusicPlayProgress when applied.
 */
package com.lanlatix.weparty.music.manager

import app.music.MusicItem

internal class MusicManagerOnMusicPlayProgress(
    private val playMusic: MusicItem,
    private val progress: Float
) : Function1<MusicManagerListener, Unit> {
    override fun invoke(it: MusicManagerListener) {
        it.onMusicPlayProgress(playMusic, progress)
    }
}
