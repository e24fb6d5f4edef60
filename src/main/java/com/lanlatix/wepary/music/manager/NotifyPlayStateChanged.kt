/*
 * Replays a play-state change to a listener when invoked.
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import musicdata.MusicItem

/**
 * The item, state and reason are fixed when the object is built, so every listener receives
 * identical values.
 */
internal class NotifyPlayStateChanged(
    private val musicItem: MusicItem,
    private val state: MediaMusicPlayState,
    private val reason: MediaMusicReason
) : (MusicListener) -> Unit {
    override fun invoke(listener: MusicListener) {
        listener.onPlayStateChanged(musicItem, state, reason)
    }
}
