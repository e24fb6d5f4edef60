/*
 * Built once for each share-state change, with the state fixed at construction, so every listener
 * invoked gets the same value.
 */
package com.lanlatix.weparty.music.manager

import com.lanlatix.frame.media.data.MediaShareSystemAudioState

/**
 * Carries one share-system-audio state to each listener's onShareSystemAudioStateChanged.
 */
internal class MusicManagerOnShareSystemAudioStateChanged(
    private val state: MediaShareSystemAudioState
) : Function1<MusicManagerListener, Unit> {
    override fun invoke(it: MusicManagerListener) {
        it.onShareSystemAudioStateChanged(state)
    }
}
