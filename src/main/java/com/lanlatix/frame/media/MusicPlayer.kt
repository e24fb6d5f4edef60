/*
 * Declares music playback control, covering start, pause, resume, seek, stop, mute and volume,
 * plus queries for duration, position, play state and shared system audio state, with listeners
 * added for updates.
 */
package com.lanlatix.frame.media

import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaShareSystemAudioState
import app.media.listener.MediaPlayerListener

interface MusicPlayer {
    fun addMusicListener(listener: MediaPlayerListener)

    fun getMusicDuration(): Int

    fun getMusicPlayPos(): Int

    fun getMusicPlayState(): MediaMusicPlayState

    fun getMusicVolume(): Int

    fun getShareAudioState(): MediaShareSystemAudioState

    fun pauseMusic()

    /**
     * By default the music plays once, is not published and does not play concurrently.
     */
    fun playMusic(url: String, publish: Boolean = false, isConcurrent: Boolean = false, playTimes: Int = 1)

    fun resumeMusic()

    fun seekMusic(pos: Int)

    fun setMusicMuted(mute: Boolean)

    fun setMusicVolume(volume: Int)

    fun stopMusic()
}
