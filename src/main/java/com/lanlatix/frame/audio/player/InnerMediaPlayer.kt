package com.lanlatix.frame.audio.player

import android.media.MediaPlayer
import android.util.Log

/**
 * Plays one local audio file at a time over the system MediaPlayer. setDataSource prepares the
 * file at once, so its duration can be read right after; start plays it from the beginning.
 * Listeners hear each start, each stop asked for, and the natural end of the file.
 */
class InnerMediaPlayer {

    private var player: MediaPlayer? = null
    private var prepared = false
    private var onStart: (() -> Unit)? = null
    private var onStop: (() -> Unit)? = null
    private var onCompletion: (() -> Unit)? = null

    fun setOnStartListener(listener: () -> Unit) {
        onStart = listener
    }

    fun setOnStopListener(listener: () -> Unit) {
        onStop = listener
    }

    fun setOnCompletionListener(listener: () -> Unit) {
        onCompletion = listener
    }

    /** Points the player at [path] and prepares it; a file that can't be read leaves it unprepared. */
    fun setDataSource(path: String) {
        val mp = player ?: MediaPlayer().also { player = it }
        mp.reset()
        prepared = false
        mp.setOnCompletionListener { onCompletion?.invoke() }
        try {
            mp.setDataSource(path)
            mp.prepare()
            prepared = true
        } catch (e: Exception) {
            Log.w(TAG, "cannot prepare $path", e)
        }
    }

    /** The prepared file's length in milliseconds, 0 when none is prepared. */
    fun getDuration(): Int = if (prepared) player?.duration ?: 0 else 0

    fun isPlaying(): Boolean = prepared && player?.isPlaying == true

    fun start() {
        val mp = player ?: return
        if (!prepared) return
        mp.seekTo(0)
        mp.start()
        onStart?.invoke()
    }

    /** Stops playback; the file must be set again before the next start. */
    fun stop() {
        val mp = player ?: return
        if (prepared) {
            if (mp.isPlaying) mp.pause()
            mp.stop()
            prepared = false
        }
        onStop?.invoke()
    }

    fun release() {
        player?.release()
        player = null
        prepared = false
    }

    private companion object {
        const val TAG = "InnerMediaPlayer"
    }
}
