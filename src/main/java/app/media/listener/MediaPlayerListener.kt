package app.media.listener

import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import com.lanlatix.frame.media.data.MediaShareSystemAudioState

/**
 * Music played through the media service: progress, play state and system-audio sharing. Every
 * callback is empty by default.
 */
interface MediaPlayerListener {
    /** percent runs from 0 to 1. */
    fun onMusicPlayProgress(filePath: String, percent: Float) {}

    fun onMusicPlayStateChanged(filePath: String, state: MediaMusicPlayState, reason: MediaMusicReason) {}

    fun onShareSystemAudioStateChanged(state: MediaShareSystemAudioState) {}
}
