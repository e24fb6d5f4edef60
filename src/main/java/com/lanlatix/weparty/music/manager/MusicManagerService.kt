package com.lanlatix.weparty.music.manager

import app.common.data.Result2 as DataResource
import app.music.MusicItem
import com.lanlatix.frame.frame.IFrame as ListenerService
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.weparty.module.music.data.MusicEntrance
import com.lanlatix.weparty.module.music.data.MusicPlayMode
import com.lanlatix.weparty.module.music.data.StopMusicReason

/**
 * Listener registration comes from ListenerService; events arrive as MusicManagerListener
 * callbacks.
 */
interface MusicManagerService : ListenerService<MusicManagerListener> {
    /**
     * 获取当前音乐
     */
    fun getCurrentMusic(): MusicItem?

    fun canEnterFrom(entrance: MusicEntrance?): Boolean

    /** Seeks the playing song to this position (ms); the control bar's seek bar sets it. */
    fun setPlayIndex(index: Int)

    /** Stops the music and forgets the playing song (leaving the room). */
    fun clearPlayList()

    /** Loads my music ahead of the music panel. */
    fun cacheMusicList()

    /** Position of the playing song (ms). */
    fun getPlayIndex(): Int

    fun playMusic(item: MusicItem)

    /**
     * Results come wrapped in DataResource, so check for DataResource.Failure before using the
     * data.
     */
    suspend fun getMyMusic(): DataResource<List<MusicItem>>

    /**
     * This call does not suspend; the top-level suspend shareSystemMusic joins a room channel
     * first.
     */
    fun shareSystemMusic(enabled: Boolean)

    suspend fun searchLocalMusic(keywords: String): DataResource<List<MusicItem>>

    fun getPlayState(): MediaMusicPlayState

    fun getPlayMode(): MusicPlayMode

    /** Stops the music, forgets the playing song and the loaded lists (the room's music is reset). */
    fun release()

    /** Length of the playing song (ms). */
    fun getVolume(): Int

    suspend fun searchMyMusic(keywords: String): DataResource<List<MusicItem>>

    suspend fun addToMyMusic(item: MusicItem): DataResource<Any>

    /** Whether the system audio is shared into the room. */
    fun isRepeat(): Boolean

    /** Music volume, 0..100 (the volume panel). */
    fun getRepeatCount(): Int

    /** Sets the music volume, 0..100. */
    fun setRepeatMode(mode: Int)

    fun setPlayMode(mode: MusicPlayMode)

    suspend fun removeFromMyMusic(item: MusicItem): DataResource<Any>

    suspend fun getLocalMusic(refresh: Boolean): DataResource<List<MusicItem>>

    fun getPlayProgress(): Float

    /**
     * Callers that pass no reason stop with StopMusicReason.INITIATIVE.
     */
    fun stop(reason: StopMusicReason = StopMusicReason.INITIATIVE)

    fun pause()

    fun resume()
}
