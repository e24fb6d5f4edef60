/*
 * Carries a file path and progress value into a media player listener's onFileProgress when
 * invoked.
 */
package com.lanlatix.frame.media

import app.media.listener.MediaPlayerListener

internal class MusicPlayProgressNotifier(private val filePath: String, private val progress: Float) : (MediaPlayerListener) -> Unit {
    override fun invoke(listener: MediaPlayerListener) {
        listener.onFileProgress(filePath, progress)
    }
}
