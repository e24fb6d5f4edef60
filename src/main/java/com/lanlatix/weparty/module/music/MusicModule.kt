package com.lanlatix.weparty.module.music

import androidx.lifecycle.ViewModelStoreOwner
import app.music.player.MusicPlayer
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.weparty.module.music.data.StopMusicReason

/**
 * 房间音乐模块. The callers reach the player under several names; those forward to
 * getMusicViewModel.
 */
object MusicModule : BaseDynamicModule<IMusicService>(IMusicService::class), IMusicService {
    override val featureName: String get() = "music"

    /** Fallback used until the module is loaded: calls do nothing, and there is no player to give. */
    override fun emptyService() = object : IMusicService {
        override val impl: IMusicService? get() = null
        override fun clear() {}
        override fun release() {}
        override fun getMusicViewModel(owner: ViewModelStoreOwner): MusicPlayer = error("music module not loaded")
        override fun stopMusic(reason: StopMusicReason) {}
        override fun cacheMusicList() {}
    }

    override fun clear() = impl.clear()
    override fun release() = impl.release()
    override fun getMusicViewModel(owner: ViewModelStoreOwner) = impl.getMusicViewModel(owner)
    override fun stopMusic(reason: StopMusicReason) = impl.stopMusic(reason)
    override fun cacheMusicList() = impl.cacheMusicList()

    fun resetMusic() = release()
    fun getMusicPlayer(owner: ViewModelStoreOwner) = getMusicViewModel(owner)
    fun createMusicViewModel(owner: ViewModelStoreOwner) = getMusicViewModel(owner)
    fun viewModel(owner: ViewModelStoreOwner) = getMusicViewModel(owner)
}
