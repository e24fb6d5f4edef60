/*
 * Holds a shared system audio state and delivers it to a media player listener's
 * onShareAudioStateChanged when invoked.
 */
package com.lanlatix.frame.media

import com.lanlatix.frame.media.data.MediaShareSystemAudioState
import app.media.listener.MediaPlayerListener

internal class ShareSystemMusicNotifier(private val state: MediaShareSystemAudioState) : (MediaPlayerListener) -> Unit {
    override fun invoke(listener: MediaPlayerListener) {
        listener.onShareAudioStateChanged(state)
    }
}
