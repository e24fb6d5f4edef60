/*
 * Bridges the shared musicManager to the UI layer: the view model registers itself as a listener
 * when created and unregisters in onCleared, and each callback republishes a manager event into
 * one of its LiveData fields through emit. Playback commands are forwarded straight to the
 * manager, and the getter properties query it on every read. Calls that return a result run in
 * viewModelScope, log the outcome under one tag and mostly report a MusicStatEvent. Those that
 * return data hand it back through a fresh SingleLiveData, which is returned before the coroutine
 * finishes.
 */
package com.lanlatix.weparty.music.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import com.lanlatix.frame.mvvm.livedata.MutablePendingLiveData
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.module.music.data.MusicEntrance
import com.lanlatix.weparty.module.music.data.MusicPlayMode
import com.lanlatix.weparty.module.music.stat.MusicStatEvent
import com.lanlatix.weparty.music.manager.MusicManagerListener
import com.lanlatix.weparty.music.manager.musicManager
import kotlinx.coroutines.launch
import app.log.Logger3 as ResultLogger
import app.music.MusicItem
import app.music.player.MusicPlayer
import app.common.data.Result2 as Outcome
import androidx.lifecycle.viewModelScope

/**
 * Acts both as the MusicPlayer that callers drive and as the MusicManagerListener that receives
 * the manager's pushes, so one instance holds both directions.
 */
class MusicViewModel : BaseViewModel(), MusicPlayer, MusicManagerListener {

    /**
     * Filled by onLocalMusicItemChanged; fetchMyMusic does not write it.
     */
    val myMusic: LiveData<List<MusicItem>> = MutableLiveData()

    override val playbackState: LiveData<Triple<MusicItem, MediaMusicPlayState, MediaMusicReason?>> = MutableLiveData()

    /**
     * Only ever set to true, by onRoomMusicConfigChanged.
     */
    override val playingState: PendingLiveData<Boolean> = MutablePendingLiveData()

    val recentList: LiveData<List<MusicItem>> = MutableLiveData()

    val playMode: LiveData<MusicPlayMode> = MutableLiveData()

    private val currentProgress: LiveData<Pair<MusicItem, Float>> = MutableLiveData()

    val playQueue: LiveData<List<MusicItem>> = MutableLiveData()

    override val loadingState: LiveData<Boolean> = MutableLiveData()

    /**
     * Fed by onMusicPlayProgress with the item and the progress value the manager reports.
     */
    val downloadProgress: LiveData<Pair<MusicItem, Float>> = MutableLiveData()

    val localMusic: LiveData<List<MusicItem>> = MutableLiveData()

    /**
     * These getters are not cached or observable: each access calls the manager again, so a caller
     * must re-read them to see changes.
     */
    val playProgress: Float get() = musicManager.getPlayProgress()
    override val currentSong: MusicItem? get() = musicManager.getCurrentMusic()
    val playerState: MediaMusicPlayState get() = musicManager.getPlayState()
    /**
     * Each property returns exactly what its getter call returns, so currentPosition is the repeat
     * count, duration the play index and currentIndex the volume.
     */
    val currentPosition: Int get() = musicManager.getRepeatCount()
    val duration: Int get() = musicManager.getPlayIndex()
    val currentIndex: Int get() = musicManager.getVolume()
    val currentPlayMode: MusicPlayMode get() = musicManager.getPlayMode()

    init {
        // Pairs with removeListener in onCleared; without that removal the manager would keep this
        // cleared instance and keep calling into it.
        musicManager.addListener(this)
    }

    override fun onCleared() {
        super.onCleared()
        musicManager.removeListener(this)
    }

    override fun canEnterFrom(entrance: MusicEntrance) = musicManager.canEnterFrom(entrance)

    override fun onRoomMusicConfigChanged() {
        emit(playingState, true)
    }

    override fun onPlayStateChanged(musicItem: MusicItem, state: MediaMusicPlayState, reason: MediaMusicReason) {
        emit(playbackState, Triple(musicItem, state, reason), false)
    }

    override fun onMusicPlayProgress(musicItem: MusicItem, progress: Float) {
        emit(downloadProgress, Pair(musicItem, progress), false)
    }

    override fun onMyMusicItemChanged(items: List<MusicItem>) {
        emit(recentList, items, false)
    }

    override fun onMyMusicChanged(items: List<MusicItem>) {
        emit(playQueue, items, false)
    }

    override fun onLocalMusicItemChanged(items: List<MusicItem>) {
        emit(myMusic, items)
    }

    override fun onPlayModeChanged(mode: MusicPlayMode) {
        emit(playMode, mode)
    }

    fun pausePlayback() {
        musicManager.pause()
    }

    fun resumePlayback() {
        musicManager.resume()
    }

    /**
     * The position value is passed unchanged to setRepeatMode.
     */
    fun seekTo(position: Int) {
        musicManager.setRepeatMode(position)
    }

    fun selectIndex(index: Int) {
        musicManager.setPlayIndex(index)
    }

    override fun stop() {
        musicManager.stop()
    }

    override fun pause3() {
        musicManager.pause()
    }

    override fun release() {
        musicManager.release()
    }

    /**
     * Errors signalled through this interface are ignored here.
     */
    override fun onError() {
    }

    fun fetchMyMusic() {
        viewModelScope.launch {
            val result = musicManager.getMyMusic()
            // The fetched result is only logged; nothing in this method publishes it to observers.
            ResultLogger.logResult("tag_music_list", "getMyMusic", result)
        }
    }

    fun removeFromMyMusic(item: MusicItem) {
        viewModelScope.launch {
            val result = musicManager.removeFromMyMusic(item)
            ResultLogger.logResult("tag_music_list", "removeFromMyMusic, item:$item", result)
            val statEvent = MusicStatEvent(MusicStatEvent.Action.REMOVE_MUSIC).apply {
                nameParam.value = item.title
                // A Success counts as SUCCESS and anything else as FAILED; errorParam is filled
                // only for a Failure.
                resultParam.value = if (result is Outcome.Success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED
                if (result is Outcome.Failure) {
                    errorParam.value = result.error.statError
                }
            }
            statEvent.report()
        }
    }

    fun playMusic(item: MusicItem) {
        musicManager.playMusic(item)
        // The event is reported right after the call, whatever the playback outcome.
        MusicStatEvent(MusicStatEvent.Action.PLAY_MUSIC).apply {
            nameParam.value = item.title
        }.report()
    }

    fun searchMyMusic(keywords: String): LiveData<Outcome<List<MusicItem>>> {
        // A new SingleLiveData is made per call and returned at once; the caller receives a value
        // only when the coroutine emits, which will not happen if viewModelScope is cancelled
        // first.
        val result = SingleLiveData<Outcome<List<MusicItem>>>()
        viewModelScope.launch {
            val resp = musicManager.searchMyMusic(keywords)
            ResultLogger.logResult("tag_music_list", "searchMyMusic, keywords:$keywords", resp)
            MusicStatEvent(MusicStatEvent.Action.SEARCH_MUSIC).apply {
                contentParam.value = keywords
                // For example, a Success holding an empty list reports EMPTY, a Success with three
                // items reports SUCCESS, and a Failure reports FAILED plus its statError.
                resultParam.value = if (resp is Outcome.Success) {
                    if (resp.data.isEmpty()) CommonEventValue.Result.EMPTY else CommonEventValue.Result.SUCCESS
                } else {
                    CommonEventValue.Result.FAILED
                }
                if (resp is Outcome.Failure) {
                    errorParam.value = resp.error.statError
                }
                sourceParam.value = MusicStatEvent.SearchSource.MY_MUSIC
            }.report()
            // The stat event is reported before the emit, so it is sent even when nobody observes
            // the returned LiveData.
            emit(result, resp)
        }
        return result
    }

    fun addToMyMusic(item: MusicItem): LiveData<Outcome<Any>> {
        val result = SingleLiveData<Outcome<Any>>()
        viewModelScope.launch {
            val resp = musicManager.addToMyMusic(item)
            ResultLogger.logResult("tag_music_list", "addToMyMusic, item:$item", resp)
            MusicStatEvent(MusicStatEvent.Action.ADD_MUSIC).apply {
                nameParam.value = item.title
                resultParam.value = if (resp is Outcome.Success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED
                if (resp is Outcome.Failure) {
                    errorParam.value = resp.error.statError
                }
            }.report()
            emit(result, resp)
        }
        return result
    }

    fun loadLocalMusic(refresh: Boolean): LiveData<Outcome<List<MusicItem>>> {
        val result = SingleLiveData<Outcome<List<MusicItem>>>()
        viewModelScope.launch {
            // The refresh flag is passed through to the manager; this call reports no stat event.
            val resp = musicManager.getLocalMusic(refresh)
            ResultLogger.logResult("tag_music_list", "getLocalMusic, refresh:$refresh", resp)
            emit(result, resp)
        }
        return result
    }

    fun searchLocalMusic(keywords: String): LiveData<Outcome<List<MusicItem>>> {
        val result = SingleLiveData<Outcome<List<MusicItem>>>()
        viewModelScope.launch {
            val resp = musicManager.searchLocalMusic(keywords)
            ResultLogger.logResult("tag_music_list", "searchLocalMusic, keywords:$keywords", resp)
            MusicStatEvent(MusicStatEvent.Action.SEARCH_MUSIC).apply {
                contentParam.value = keywords
                resultParam.value = if (resp is Outcome.Success) {
                    if (resp.data.isEmpty()) CommonEventValue.Result.EMPTY else CommonEventValue.Result.SUCCESS
                } else {
                    CommonEventValue.Result.FAILED
                }
                if (resp is Outcome.Failure) {
                    errorParam.value = resp.error.statError
                }
                // searchMyMusic reports the same SEARCH_MUSIC action, and only this source value
                // tells the two searches apart.
                sourceParam.value = MusicStatEvent.SearchSource.LOCAL_MUSIC
            }.report()
            emit(result, resp)
        }
        return result
    }

    override fun onMusicListUpdated(items: List<MusicItem>) {
        emit(localMusic, items)
    }

    /**
     * Holds the last value published to loadingState, so setScanning can drop repeats.
     */
    private var isScanning = false

    // Publishes the new scanning flag only when it differs from the stored one.
    fun setScanning(scanning: Boolean) {
        if (isScanning == scanning) {
            return
        }
        // Emitting before storing means the flag changes only after observers have been given the
        // new value.
        emit(loadingState, scanning)
        isScanning = scanning
    }

    // The play mode button: order, cycle, random, then order again.
    fun cancelLocalScan() {
        // Advances the play mode to the next enum constant and wraps around; if there are three
        // values, ordinal 2 gives (2 + 1) % 3 = 0, the first constant. It does not touch
        // isScanning or loadingState.
        musicManager.setPlayMode(MusicPlayMode.values()[(musicManager.getPlayMode().ordinal + 1) % MusicPlayMode.values().size])
    }
}
