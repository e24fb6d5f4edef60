/*
 * Control contract for a player: load a video at a start offset, play, pause, seek, set volume,
 * and attach a nullable listener.
 */
package com.lanlatix.weparty.youtube.view

interface YoutubePlayer {
    fun load(videoId: String, startSeconds: Int, autoPlay: Boolean)
    fun play()
    fun pause()
    fun seekTo(seconds: Int)
    fun setVolume(volume: Int)
    fun setPlayerListener(listener: PlayerListener?)
}
