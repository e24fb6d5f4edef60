package com.lanlatix.weparty.module.music

import androidx.lifecycle.ViewModelStoreOwner
import app.music.player.MusicPlayer
import com.lanlatix.frame.aab.ChainedService
import com.lanlatix.weparty.module.music.data.StopMusicReason

/**
 * 房间音乐模块接口: the room music player and its lifecycle.
 */
interface IMusicService : ChainedService<IMusicService> {
    fun clear()

    fun release()

    fun getMusicViewModel(owner: ViewModelStoreOwner): MusicPlayer

    fun stopMusic(reason: StopMusicReason)

    /** Loads the music list ahead of the music panel. */
    fun cacheMusicList()
}
