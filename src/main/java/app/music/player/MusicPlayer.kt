package app.music.player

import androidx.lifecycle.LiveData
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.weparty.module.music.data.MusicEntrance
import app.music.MusicItem

/**
 * 音乐播放器接口
 */
interface MusicPlayer {

    /**
     * 当前播放的歌曲
     */
    val currentSong: MusicItem?

    val playbackState: LiveData<Triple<MusicItem, MediaMusicPlayState, MediaMusicReason?>>

    /**
     * Kept apart from playbackState, which also carries the song and an optional reason.
     */
    val playingState: PendingLiveData<Boolean>

    val loadingState: LiveData<Boolean>

    fun canEnterFrom(musicEntrance: MusicEntrance): Boolean

    fun pause3()

    fun stop()

    /** Stops the music and forgets the playing song (the room's music entry is reset). */
    fun release()
}
