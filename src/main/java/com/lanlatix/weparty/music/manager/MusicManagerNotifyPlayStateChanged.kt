/*
 * Captures a song, its new play state and the reason at creation time. It then passes all three
 * unchanged to the onPlayStateChanged of each listener it is applied to.
 */
package com.lanlatix.weparty.music.manager

import app.music.MusicItem
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason

internal class MusicManagerNotifyPlayStateChanged(
    private val musicItem: MusicItem,
    private val state: MediaMusicPlayState,
    private val reason: MediaMusicReason

) : Function1<MusicManagerListener, Unit> {
    override fun invoke(it: MusicManagerListener) {
        it.onPlayStateChanged(musicItem, state, reason)
    }
}
