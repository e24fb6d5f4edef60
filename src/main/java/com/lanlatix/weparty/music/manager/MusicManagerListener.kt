/*
 * Callback contract for listeners of the music manager. The function objects in this package each
 * call exactly one of these methods on the listener they are applied to. onRoomMusicConfigChanged
 * and onShareSystemAudioStateChanged have empty default bodies, so implementers may skip them;
 * every other callback must be overridden.
 */
package com.lanlatix.weparty.music.manager

import app.music.MusicItem
import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import com.lanlatix.frame.media.data.MediaShareSystemAudioState
import com.lanlatix.weparty.module.music.data.MusicPlayMode

interface MusicManagerListener : FrameCallback {
    fun onRoomMusicConfigChanged() {}
    fun onShareSystemAudioStateChanged(state: MediaShareSystemAudioState) {}
    fun onMusicPlayProgress(playMusic: MusicItem, progress: Float)
    fun onLocalMusicItemChanged(list: List<MusicItem>)
    fun onMyMusicItemChanged(list: List<MusicItem>)
    fun onMyMusicChanged(list: List<MusicItem>)
    fun onMusicListUpdated(list: List<MusicItem>)
    fun onPlayStateChanged(musicItem: MusicItem, state: MediaMusicPlayState, reason: MediaMusicReason)
    fun onError()
    fun onPlayModeChanged(mode: MusicPlayMode)
}
