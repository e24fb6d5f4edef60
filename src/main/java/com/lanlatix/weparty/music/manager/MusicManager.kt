/*
 * Keeps the room's music state and drives playback through the media service. That state is the
 * my-music list, the phone's local list, one cached item per audio id and the song now playing.
 * Playing a song first joins the room's voice channel, then hands the song's path to the media
 * service, whose progress and state callbacks are passed on only for the current song's path. When
 * that song stops because all loops completed, nextMusic picks the next one from my music by the
 * play mode. The room music config is read at construction and again on each push, and it decides
 * which entrances show music.
 */
package com.lanlatix.weparty.music.manager

import app.common.data.Result2 as DataResource
import app.log.Logger3 as Logger
import app.media.listener.MediaPlayerListener
import app.music.MusicItem
import app.music2.MusicConfig
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.media.MediaService
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import com.lanlatix.frame.media.data.MediaShareSystemAudioState
import com.lanlatix.frame.room.data.JoinChannelReason
import com.lanlatix.weparty.App
import com.lanlatix.weparty.config.GlobalConfigListener
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigService
import com.lanlatix.weparty.module.music.data.MusicEntrance
import com.lanlatix.weparty.module.music.data.MusicPlayMode
import com.lanlatix.weparty.module.music.data.StopMusicReason
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.music.datasource.local.LocalMusicDataSource
import com.lanlatix.weparty.music.datasource.local.MusicLocalService
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The room music: my music (the store's song queue, newest first), the phone's local songs and the
 * playing song, which the media service mixes into the room's voice channel. When a song ends the
 * next one is picked by the play mode.
 */
class MusicManager : BaseFrame<MusicManagerListener>(), MusicManagerService, MediaPlayerListener,
    GlobalConfigListener {

    /**
     * Lazy, so MusicLocalService is only constructed when the store is first read.
     */
    val musicStore: LocalMusicDataSource by lazy { MusicLocalService() }

    // App.mediaService is built by MediaServiceFactory as a MediaService, which also shares the
    // system audio.
    val mediaService: MediaService get() = App.instance.mediaService as MediaService

    // One instance per audio id, shared by my music and the local list, so their added flags agree.
    val musicCache = HashMap<Long, MusicItem>()
    /**
     * Sorted by MyMusicComparator in getMyMusic, and addToMyMusic puts new songs at index 0.
     * nextMusic follows this order.
     */
    val myMusicList = ArrayList<MusicItem>()
    /**
     * searchLocalMusic filters this list, and syncMyMusic sets its added flags from myMusicList.
     */
    val localMusicList = ArrayList<MusicItem>()

    /**
     * The song last handed to the media service after a successful channel join. Callbacks for any
     * other path are ignored, and clearPlayList sets this back to null.
     */
    private var currentMusic: MusicItem? = null

    /**
     * Starts as ORDER. nextMusic reads it each time a song finishes.
     */
    private var playMode = MusicPlayMode.ORDER

    /**
     * Null when the config is absent, empty or cannot be parsed, and then canEnterFrom returns
     * false for every entrance.
     */
    private var musicConfig: MusicConfig? = null

    init {
        mediaService.addMusicListener(this)
        globalConfigService().addConfigListener(GlobalConfigType.GLOBAL_ROOM_MUSIC, this)
        // Only the first string of the GLOBAL_ROOM_MUSIC config is parsed; any further strings are
        // ignored.
        musicConfig = parseConfig(globalConfigService().getGlobalConfig(GlobalConfigType.GLOBAL_ROOM_MUSIC)?.firstOrNull())
    }

    private fun parseConfig(config: String?): MusicConfig? {
        if (config.isNullOrEmpty()) return null
        // A parse failure is logged together with the raw text and becomes null instead of being
        // thrown.
        return try {
            gson.fromJson<MusicConfig>(config, ConfigTypeToken().type)
        } catch (e: Exception) {
            Logger.error(TAG, "parseConfig, config:$config", e)
            null
        }
    }

    override fun onConfigGet(configType: GlobalConfigType, config: List<String>) {
        // Each push replaces the config outright, even with null. Listeners are told only after
        // the new value is in place.
        musicConfig = parseConfig(config.firstOrNull())
        notifyListeners(MusicManagerNotifyRoomMusicConfigChanged)
    }

    override fun getCurrentMusic(): MusicItem? = currentMusic

    override fun cacheMusicList() {
        // The result is dropped; only the notification sent inside getMyMusic reaches anyone.
        launch { getMyMusic() }
    }

    // The club room's music entry shows by the room music config's clubShow, the chat room's by chatShow.
    override fun canEnterFrom(entrance: MusicEntrance?): Boolean {
        // Until a config is known, no entrance shows music.
        val config = musicConfig ?: return false
        return when (entrance) {
            MusicEntrance.CLUB_MUSIC_COMP -> config.clubShow
            null -> config.chatShow
        }
    }

    override fun setPlayIndex(index: Int) {
        mediaService.seekMusic(index)
    }

    override fun getPlayIndex(): Int = mediaService.getMusicPlayPos()

    override fun getVolume(): Int = mediaService.getMusicDuration()

    override fun getRepeatCount(): Int = mediaService.getMusicVolume()

    override fun setRepeatMode(mode: Int) {
        mediaService.setMusicVolume(mode)
    }

    override fun getPlayState(): MediaMusicPlayState = mediaService.getMusicPlayState()

    override fun getPlayProgress(): Float {
        val duration = mediaService.getMusicDuration()
        // Position divided by duration. For example, 30000 played of 120000 gives 0.25. A zero or
        // negative duration gives 0 instead of dividing by it.
        return if (duration <= 0) 0f else mediaService.getMusicPlayPos().toFloat() / duration
    }

    override fun getPlayMode(): MusicPlayMode = playMode

    override fun setPlayMode(mode: MusicPlayMode) {
        // The mode is stored before notifying, because MusicManagerSetPlayMode reads it back
        // through getPlayMode.
        playMode = mode
        notifyListeners(MusicManagerSetPlayMode(this))
    }

    override fun playMusic(item: MusicItem) {
        launch {
            // The music is mixed into the room's voice channel, so the channel is joined first.
            val joinResult = RoomModule.joinChannel(JoinChannelReason.PLAY_MUSIC)
            // On failure, currentMusic and the old song's playing flag are left as they were, and
            // nothing is played.
            if (joinResult is DataResource.Failure) {
                Logger.error(TAG, "playMusic, join channel failed", joinResult)
                return@launch
            }
            // The old song is marked not playing here. The new one is marked playing only when a
            // state other than STOP is reported for its path.
            currentMusic?.playing = false
            currentMusic = item
            mediaService.playMusic(item.path, false, false, 1)
        }
    }

    override fun pause() {
        mediaService.pauseMusic()
    }

    override fun resume() {
        mediaService.resumeMusic()
    }

    override fun stop(reason: StopMusicReason) {
        Logger.info(TAG, "stop, reason:$reason")
        mediaService.stopMusic()
    }

    override fun clearPlayList() {
        stop(StopMusicReason.INITIATIVE)
        // Reset by hand, because once currentMusic is null, the state callbacks for this song are
        // dropped.
        currentMusic?.playing = false
        currentMusic = null
    }

    override fun release() {
        clearPlayList()
        myMusicList.clear()
        localMusicList.clear()
        musicCache.clear()
    }

    override fun isRepeat(): Boolean = mediaService.getShareAudioState() == MediaShareSystemAudioState.PLAY

    override fun shareSystemMusic(enabled: Boolean) {
        launch { shareSystemMusic(this@MusicManager, enabled) }
    }

    fun onShareAudioStateChanged(state: MediaShareSystemAudioState) {
        notifyListeners(MusicManagerOnShareSystemAudioStateChanged(state))
    }

    override suspend fun getMyMusic(): DataResource<List<MusicItem>> {
        // The query runs on the IO dispatcher; the list itself is rebuilt back on the caller's
        // context.
        val songs = withContext(Dispatcher.ioDispatcher()) { queryLocalMusic() }
        myMusicList.clear()
        myMusicList.addAll(songs.sortedWith(MyMusicComparator()).map(MusicItemCacheMapper(this)))
        val copyList = copyMusicList(myMusicList)
        // Listeners and the caller receive the same list object.
        notifyListeners(MusicManagerNotifyMyMusicChanged(copyList))
        return DataResource.Success(copyList)
    }

    override suspend fun addToMyMusic(item: MusicItem): DataResource<Any> {
        // Reuses the cached instance for this audio id when there is one, so the flags set below
        // land on the object the other lists hold. Otherwise the given item is cached.
        val music = musicCache.getOrPut(item.audioId) { item }
        // A song already in my music is neither stored nor moved, but listeners are still
        // notified.
        if (myMusicList.none { it.audioId == music.audioId }) {
            music.added = true
            music.addTime = System.currentTimeMillis()
            // Stored first and put into the list only afterwards. If the insert throws, the list
            // stays unchanged, but added and addTime are already set.
            withContext(Dispatcher.ioDispatcher()) { insertMyMusicSong(music) }
            myMusicList.add(0, music)
        }
        notifyMyMusicChanged(music)
        return DataResource.Success(music)
    }

    override suspend fun removeFromMyMusic(item: MusicItem): DataResource<Any> {
        // Falls back to the given item when the cache has no entry for it.
        val music = musicCache[item.audioId] ?: item
        withContext(Dispatcher.ioDispatcher()) { removeFromMyMusic(this@MusicManager, music) }
        // Removes every entry with this audio id, not just the first one.
        myMusicList.removeAll { it.audioId == music.audioId }
        music.added = false
        notifyMyMusicChanged(music)
        return DataResource.Success(music)
    }

    private suspend fun notifyMyMusicChanged(item: MusicItem) {
        // Sends the whole list first, then the single item for the my-music rows and again for the
        // local rows, so both pages redraw the same song.
        notifyListeners(MusicManagerNotifyMyMusicChanged(copyMusicList(myMusicList)))
        notifyListeners(MusicManagerNotifyMyMusicItemChanged(listOf(item)))
        notifyListeners(MusicManagerNotifyLocalMusicItemChanged(listOf(item)))
    }

    override suspend fun searchMyMusic(keywords: String): DataResource<List<MusicItem>> {
        return DataResource.Success(myMusicList.filter(MusicManagerSearchMyMusicFilter(keywords)))
    }

    override suspend fun getLocalMusic(refresh: Boolean): DataResource<List<MusicItem>> = loadLocalMusic(refresh)

    override suspend fun searchLocalMusic(keywords: String): DataResource<List<MusicItem>> {
        return DataResource.Success(localMusicList.filter(MusicManagerSearchLocalMusicFilter(keywords)))
    }

    // Marks each local song that is in my music.
    fun syncMyMusic() {
        // A set of ids keeps each lookup cheap. Local songs that are not in my music are set back
        // to false.
        val myIds = myMusicList.mapTo(HashSet()) { it.audioId }
        localMusicList.forEach { it.added = myIds.contains(it.audioId) }
    }

    // Hands the local list to the listeners and returns a copy of it.
    suspend fun saveMusicList(list: List<MusicItem>): List<MusicItem> {
        val copyList = copyMusicList(list)
        notifyListeners(LocalMusicChangedNotifier(copyList))
        return copyList
    }

    override fun onMusicPlayProgress(filePath: String, percent: Float) {
        // Drops progress for any file other than the current song, including every callback while
        // nothing is current.
        val music = currentMusic?.takeIf { it.path == filePath } ?: return
        notifyListeners(MusicManagerOnMusicPlayProgress(music, percent))
    }

    override fun onMusicPlayStateChanged(filePath: String, state: MediaMusicPlayState, reason: MediaMusicReason) {
        val music = currentMusic?.takeIf { it.path == filePath } ?: return
        // Every state except STOP counts as playing.
        music.playing = state != MediaMusicPlayState.STOP
        notifyListeners(MusicManagerNotifyPlayStateChanged(music, state, reason))
        // Only a stop because all loops completed moves on; a stop for any other reason plays
        // nothing further.
        if (state == MediaMusicPlayState.STOP && reason == MediaMusicReason.ALL_LOOPS_COMPLETED) {
            nextMusic(music)?.let(::playMusic)
        }
    }

    override fun onShareSystemAudioStateChanged(state: MediaShareSystemAudioState) {
        onShareAudioStateChanged(state)
    }

    // The song after [music] in my music: the next one (the first after the last), the same one,
    // or any one, by the play mode.
    private fun nextMusic(music: MusicItem): MusicItem? {
        // With an empty my-music list nothing follows, so playback ends here.
        if (myMusicList.isEmpty()) return null
        return when (playMode) {
            // For example, with 3 songs and the finished one at index 2, (2 + 1) % 3 = 0 picks the
            // first. A song no longer in the list gives -1 + 1 = 0, so the first song plays.
            MusicPlayMode.ORDER -> myMusicList[(myMusicList.indexOfFirst { it.audioId == music.audioId } + 1) % myMusicList.size]
            MusicPlayMode.CYCLE -> music
            // May pick the song that just ended.
            MusicPlayMode.RANDOM -> myMusicList.random()
        }
    }

    private companion object {
        const val TAG = "tag_music_play"
    }
}
