/*
 * Implements IMusicService by passing the clear, release, stop and cache calls on to the object
 * returned by getMusicManager(). It also supplies MusicViewModel wherever a MusicPlayer is asked
 * for.
 */
package com.lanlatix.weparty.music

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.music.player.MusicPlayer
import com.lanlatix.weparty.module.music.IMusicService
import com.lanlatix.weparty.module.music.data.StopMusicReason
import com.lanlatix.weparty.music.manager.getMusicManager
import com.lanlatix.weparty.music.viewmodel.MusicViewModel

class MusicServiceImpl : IMusicService {
    override fun clear() {
        getMusicManager().clearPlayList()
    }

    override fun release() {
        getMusicManager().release()
    }

    /**
     * ViewModelProvider scopes the ViewModel to the given owner, so repeated calls with the same
     * owner return the same instance.
     */
    override fun getMusicViewModel(owner: ViewModelStoreOwner): MusicPlayer {
        return ViewModelProvider(owner)[MusicViewModel::class.java]
    }

    override fun stopMusic(reason: StopMusicReason) {
        getMusicManager().stop(reason)
    }

    override fun cacheMusicList() {
        getMusicManager().cacheMusicList()
    }
}
