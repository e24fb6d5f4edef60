/*
 * Reports a play state change to a media player listener with the path and reason fixed at
 * construction, while the state itself is read from the service at each invoke rather than
 * captured.
 */
package com.lanlatix.frame.media

import com.lanlatix.frame.media.data.MediaMusicReason
import app.media.listener.MediaPlayerListener

internal class MusicPlayStateChangeNotifier(private val filePath: String?, private val service: MediaService, private val reason: MediaMusicReason) : (MediaPlayerListener) -> Unit {
    override fun invoke(listener: MediaPlayerListener) {
        listener.onPlayStateChanged(filePath, service.getMusicPlayState(), reason)
    }
}
