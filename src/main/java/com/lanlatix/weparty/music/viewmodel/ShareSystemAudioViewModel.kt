/*
 * Mirrors whether system audio is being shared as a Boolean LiveData, kept current by music
 * manager callbacks. It registers itself as a listener on creation and unregisters when cleared.
 * Two callbacks also act on the manager and report stat events: music starting turns sharing off,
 * and a manager error shows a permission toast.
 */
package com.lanlatix.weparty.music.viewmodel

import app.music.MusicItem
import app.util.resource.ResourceUtil
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import com.lanlatix.frame.media.data.MediaShareSystemAudioState
import com.lanlatix.frame.mvvm.livedata.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.music.data.MusicPlayMode
import com.lanlatix.weparty.module.music.stat.ShareSystemMusicStatEvent
import com.lanlatix.weparty.music.manager.MusicManagerListener
import com.lanlatix.weparty.music.manager.getMusicManager
import viewmodel.ToastHelper

class ShareSystemAudioViewModel : BaseViewModel(), MusicManagerListener {

    val shareSystemAudio = MutableLiveData<Boolean>()

    /**
     * The listener is registered before the state is read, so a change arriving after the read
     * still reaches shareSystemAudio and the LiveData holds a value from the start.
     */
    init {
        getMusicManager().addListener(this)
        refreshShareState()
    }

    override fun onRoomMusicConfigChanged() {

    }

    /**
     * Only PLAY maps to true; every other share state publishes false.
     */
    override fun onShareSystemAudioStateChanged(state: MediaShareSystemAudioState) {
        shareSystemAudio.setLiveValue(state == MediaShareSystemAudioState.PLAY)
    }

    override fun onMusicPlayProgress(musicItem: MusicItem, progress: Float) {

    }

    override fun onLocalMusicItemChanged(list: List<MusicItem>) {

    }

    override fun onMyMusicItemChanged(list: List<MusicItem>) {

    }

    override fun onMyMusicChanged(list: List<MusicItem>) {

    }

    override fun onMusicListUpdated(list: List<MusicItem>) {

    }

    /**
     * Music starting asks the manager to stop sharing. The OFF_OTHER/MUSIC_OPEN event is reported
     * on every PLAY transition, whatever the current sharing state.
     */
    override fun onPlayStateChanged(musicItem: MusicItem, state: MediaMusicPlayState, reason: MediaMusicReason) {
        if (state == MediaMusicPlayState.PLAY) {
            setShareSystemMusic(false)
            ShareSystemMusicStatEvent(ShareSystemMusicStatEvent.Action.OFF_OTHER).apply {
                reasonParam.setValue(ShareSystemMusicStatEvent.Reason.MUSIC_OPEN)
            }.report()
        }
    }

    /**
     * Reports OFF_OTHER with PERMISSION_ERROR but leaves shareSystemAudio unchanged; any state
     * change has to come through onShareSystemAudioStateChanged.
     */
    override fun onError() {
        ToastHelper.showToast(ResourceUtil.getString(R.string.common_no_permission))
        ShareSystemMusicStatEvent(ShareSystemMusicStatEvent.Action.OFF_OTHER).apply {
            reasonParam.setValue(ShareSystemMusicStatEvent.Reason.PERMISSION_ERROR)
        }.report()
    }

    override fun onPlayModeChanged(mode: MusicPlayMode) {

    }

    /**
     * Pairs with addListener in init, so the manager stops calling back into a cleared view model.
     */
    override fun onCleared() {
        getMusicManager().removeListener(this)
        super.onCleared()
    }

    fun setShareSystemMusic(enable: Boolean) {
        getMusicManager().shareSystemMusic(enable)
    }

    /**
     * Reads the manager's isRepeat() result and publishes it as the share flag.
     */
    fun refreshShareState() {
        shareSystemAudio.setLiveValue(getMusicManager().isRepeat())
    }
}
