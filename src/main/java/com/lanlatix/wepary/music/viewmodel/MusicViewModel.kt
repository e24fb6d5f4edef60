/*
 * Mirrors a shared music manager's state into LiveData for the UI and forwards playback and
 * library commands to that manager. The view model registers itself as a listener when created and
 * unregisters in onCleared; in between, each callback writes lists, play state, play mode or
 * progress into a private LiveData that is exposed read-only. Loading, adding, removing and
 * searching run in viewModelScope and log their result; add, remove and the searches also report a
 * statistics event. Getters and playback commands hold no state of their own and call the manager
 * directly.
 */
package com.lanlatix.wepary.music.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.data.Result2 as ApiResult
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import androidx.lifecycle.LiveData as BaseLiveData
import com.lanlatix.frame.mvvm.livedata.MutableLiveData as MutableBaseLiveData
import com.lanlatix.frame.mvvm.livedata.MutableLiveData as MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.music.data.MusicEntrance
import com.lanlatix.weparty.music.data.MusicPlayMode
import com.lanlatix.weparty.music.stat.MusicStatEvent
import com.lanlatix.wepary.music.datasource.local.LocalMusicDataSource
import com.lanlatix.wepary.music.manager.MusicListener
import com.lanlatix.wepary.music.manager.musicManager
import controller.MusicController
import app.log.Logger3 as Logger
import music.MusicItem
import kotlinx.coroutines.launch

class MusicViewModel : BaseViewModel(), MusicController, MusicListener {

    /**
     * Declared with the read-only LiveData type, so callers of getLoadingState can only observe
     * it; startLoading is the only writer in this class and always writes true.
     */
    private val loadingState: BaseLiveData<Boolean> = MutableBaseLiveData()
    override fun getLoadingState(): BaseLiveData<Boolean> = loadingState

    private val myMusicList = MutableLiveData<List<MusicItem>>()
    fun getMyMusicList(): LiveData<List<MusicItem>> = myMusicList

    private val localMusicList = MutableLiveData<List<MusicItem>>()
    private val localCacheState = MutableLiveData<Boolean>()
    override fun getLocalCacheState(): LiveData<Boolean> = localCacheState
    /**
     * Created on first use, for example on the first setLocalCache call, and then reused for the
     * life of the view model.
     */
    val musicLocalService: LocalMusicDataSource by lazy { LocalMusicDataSource() }
    fun getLocalMusicList(): LiveData<List<MusicItem>> = localMusicList

    private val queueList = MutableLiveData<List<MusicItem>>()
    fun getQueueList(): LiveData<List<MusicItem>> = queueList

    private val searchResultList = MutableLiveData<List<MusicItem>>()
    fun getSearchResultList(): LiveData<List<MusicItem>> = searchResultList

    private val progressLive = MutableLiveData<Pair<MusicItem, Float>>()
    fun getProgressLive(): LiveData<Pair<MusicItem, Float>> = progressLive

    private val playStateLive = MutableLiveData<Triple<MusicItem, MediaMusicPlayState, MediaMusicReason>>()
    override fun getPlayStateLive(): LiveData<Triple<MusicItem, MediaMusicPlayState, MediaMusicReason>> = playStateLive

    private val playModeLive = MutableLiveData<MusicPlayMode>()
    fun getPlayModeLive(): LiveData<MusicPlayMode> = playModeLive

    init {
        // Paired with removeListener in onCleared, so a cleared view model stops receiving manager
        // callbacks.
        musicManager().addListener(this)
    }

    override fun onCleared() {
        super.onCleared()
        musicManager().removeListener(this)
    }

    override fun onMyMusicUpdated(list: List<MusicItem>) {
        myMusicList.updateList(list, true)
    }

    override fun onLocalMusicUpdated(list: List<MusicItem>) {
        localMusicList.updateList(list, true)
    }

    fun setLocalCache(cache: Boolean) {
        // Nothing to do when the cache flag is already in the requested state
        if (musicLocalService.isCacheEnabled == cache) return
        // The observable state is posted before the data source flag changes; afterwards both hold
        // the requested value. Example: cache enabled, setLocalCache(true) returns at once, while
        // setLocalCache(false) posts false and then disables the cache.
        setLiveData(localCacheState, cache)
        musicLocalService.isCacheEnabled = cache
    }

    override fun onQueueUpdated(list: List<MusicItem>) {
        queueList.updateList(list, true)
    }

    override fun onSearchResultUpdated(list: List<MusicItem>) {
        searchResultList.updateList(list, true)
    }

    override fun onPlayStateChanged(item: MusicItem, state: MediaMusicPlayState, reason: MediaMusicReason) {
        setLiveData(playStateLive, Triple(item, state, reason))
    }

    override fun onPlayModeChanged(mode: MusicPlayMode) {
        setLiveData(playModeLive, mode)
    }

    /**
     * Reads the manager's current mode on demand, while playModeLive holds only the last mode
     * delivered through onPlayModeChanged.
     */
    fun getPlayMode() = musicManager().playMode()

    fun getCurrentIndex() = musicManager().currentIndex()

    fun getVolume() = musicManager().getVolume()

    fun setVolume(volume: Int) = musicManager().setVolume(volume)

    /**
     * The loaded result is only logged and nothing is returned; observers get the list through
     * getMyMusicList, which onMyMusicUpdated fills.
     */
    fun getMyMusic() {
        viewModelScope.launch {
            val result = musicManager().loadMyMusic()
            Logger.log("tag_music_list", "getMyMusic", result)
        }
    }

    fun getLocalMusic(refresh: Boolean): LiveData<ApiResult<List<MusicItem>>> {
        // A new LiveData is made for each call, so a caller sees only its own request's result; it
        // stays without a value until the coroutine finishes.
        val data = MutableLiveData2<ApiResult<List<MusicItem>>>()
        viewModelScope.launch {
            val result = musicManager().loadLocalMusic(refresh)
            Logger.log("tag_music_list", "getLocalMusic, refresh:$refresh", result)
            setLiveData(data, result)
        }
        return data
    }

    fun addToMyMusic(item: MusicItem): LiveData<ApiResult<Any>> {
        val data = MutableLiveData2<ApiResult<Any>>()
        viewModelScope.launch {
            val result = musicManager().addMusic(item)
            Logger.log("tag_music_list", "addToMyMusic, item:$item", result)
            MusicStatEvent(MusicStatEvent.Action.ADD_MUSIC).apply {
                musicId().set(item.musicId)
                // Only a Success counts as SUCCESS; any other result is reported as FAILED, and
                // only a Failure adds its error code.
                result().set(if (result is ApiResult.Success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
                if (result is ApiResult.Failure) {
                    errorCode().set(result.error.statError)
                }
                report()
            }
            setLiveData(data, result)
        }
        return data
    }

    /**
     * Unlike addToMyMusic, no LiveData is returned, so the outcome reaches only the log and the
     * statistics event.
     */
    fun removeFromMyMusic(item: MusicItem) {
        viewModelScope.launch {
            val result = musicManager().removeMusic(item)
            Logger.log("tag_music_list", "removeFromMyMusic, item:$item", result)
            MusicStatEvent(MusicStatEvent.Action.REMOVE_MUSIC).apply {
                musicId().set(item.musicId)
                result().set(if (result is ApiResult.Success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
                if (result is ApiResult.Failure) {
                    errorCode().set(result.error.statError)
                }
                report()
            }
        }
    }

    fun searchMyMusic(keywords: String): LiveData<ApiResult<List<MusicItem>>> {
        val data = MutableLiveData2<ApiResult<List<MusicItem>>>()
        viewModelScope.launch {
            val result = musicManager().searchMy(keywords)
            Logger.log("tag_music_list", "searchMyMusic, keywords:$keywords", result)
            MusicStatEvent(MusicStatEvent.Action.SEARCH_MUSIC).apply {
                keywords().set(keywords)
                // An empty result list is reported separately from a successful search
                result().set(
                    if (result is ApiResult.Success) {
                        // Example: a Success holding no items reports EMPTY, a Success holding
                        // three items reports SUCCESS, and a Failure reports FAILED and also sets
                        // the error code.
                        if (result.data.isEmpty()) CommonEventValue.Result.EMPTY else CommonEventValue.Result.SUCCESS
                    } else {
                        CommonEventValue.Result.FAILED
                    }
                )
                if (result is ApiResult.Failure) {
                    errorCode().set(result.error.statError)
                }
                // The source field is what tells a my-music search apart from a local search,
                // since both report the same SEARCH_MUSIC action.
                searchSource().set(MusicStatEvent.SearchSource.MY_MUSIC)
                report()
            }
            setLiveData(data, result)
        }
        return data
    }

    fun searchLocalMusic(keywords: String): LiveData<ApiResult<List<MusicItem>>> {
        val data = MutableLiveData2<ApiResult<List<MusicItem>>>()
        viewModelScope.launch {
            // Same flow as searchMyMusic, with the search run over local music and the event
            // tagged with the local source.
            val result = musicManager().searchLocal(keywords)
            Logger.log("tag_music_list", "searchLocalMusic, keywords:$keywords", result)
            MusicStatEvent(MusicStatEvent.Action.SEARCH_MUSIC).apply {
                keywords().set(keywords)
                result().set(
                    if (result is ApiResult.Success) {
                        if (result.data.isEmpty()) CommonEventValue.Result.EMPTY else CommonEventValue.Result.SUCCESS
                    } else {
                        CommonEventValue.Result.FAILED
                    }
                )
                if (result is ApiResult.Failure) {
                    errorCode().set(result.error.statError)
                }
                searchSource().set(MusicStatEvent.SearchSource.LOCAL_MUSIC)
                report()
            }
            setLiveData(data, result)
        }
        return data
    }

    /**
     * Unlike playMusic, playing by queue position reports no statistics event.
     */
    fun playAt(position: Int) = musicManager().playAt(position)

    fun playMusic(item: MusicItem) {
        // The play event is reported as soon as the request is passed on, without waiting for or
        // checking the resulting play state, so it counts requests rather than successful starts.
        musicManager().playItem(item)
        MusicStatEvent(MusicStatEvent.Action.PLAY_MUSIC).apply {
            musicId().set(item.musicId)
            report()
        }
    }

    fun pause() = musicManager().pause()

    fun resumePlayback() = musicManager().resume()

    override fun stop() = musicManager().stop()

    /**
     * Returns the manager's current state directly; playStateLive only carries states pushed
     * through onPlayStateChanged together with the item and reason.
     */
    fun getPlayState() = musicManager().playState()

    fun clearPlayQueue() = musicManager().clearQueue()

    override fun clear() = musicManager().clear()

    fun getPlaybackPosition() = musicManager().playbackPosition()

    fun getPlaybackProgress() = musicManager().playbackProgress()

    override fun getCurrentMusic() = musicManager().currentItem()

    override fun isMusicAvailable(entrance: MusicEntrance) = musicManager().isAvailable(entrance)

    override fun startLoading() {
        setLiveData(loadingState, true)
    }

    /**
     * Each progress callback replaces the whole pair, so observers always receive the progress
     * together with the item it belongs to.
     */
    override fun onProgress(item: MusicItem, progress: Float) {
        setLiveData(progressLive, Pair(item, progress))
    }
}
