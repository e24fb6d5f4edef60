/*
 * Interface for querying playback state and progress, and registering listeners for progress and
 * play-state changes.
 */
package app.player

interface PlaybackController {
    fun addListener(listener: PlaybackListener)
    fun removeListener(listener: PlaybackListener)
    fun isPlaying(): Boolean
    fun getProgress(): Int

    interface PlaybackListener {
        fun onProgress(progress: Int)
        fun onPlayStateChanged(playing: Boolean)
    }
}
