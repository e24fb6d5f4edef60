/*
 * A view model that exposes a badge count and a red-dot flag as LiveData. It fills them from a
 * playback listener that it registers on youtubeConfigManager when built and removes in onCleared.
 * Progress values go to count and play state goes to showRed, each through the companion
 * forwarders and the update methods.
 */
package com.lanlatix.weparty.youtube.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.badge.BadgeSource
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.youtube.youtubeConfigManager
import app.player.PlaybackController

class YoutubeViewModel2 : BaseViewModel(), BadgeSource {

    /**
     * Both fields are built as MutableLiveData but typed as LiveData, so outside code can only
     * observe them, while writes go through updateLiveData.
     */
    private val booleanLiveData: LiveData<Boolean> = MutableLiveData<Boolean>()
    private val intLiveData: LiveData<Int> = MutableLiveData<Int>()

    override val count: LiveData<Int>
        get() = intLiveData

    override val showRed: LiveData<Boolean>
        get() = booleanLiveData

    /**
     * The listener is kept in a field so the same instance can be passed to removeListener, since
     * a fresh object would not match the registered one.
     */
    private val configListener = object : PlaybackController.PlaybackListener {
        override fun onProgress(progress: Int) {
            forwardInt(this@YoutubeViewModel2, progress)
        }

        override fun onPlayStateChanged(playing: Boolean) {
            forwardBoolean(this@YoutubeViewModel2, playing)
        }
    }

    init {
        youtubeConfigManager.addListener(configListener)
    }

    /**
     * Removing the listener here stops the manager from updating this view model after it is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
        youtubeConfigManager.removeListener(configListener)
    }


    fun updateBoolean(value: Boolean) {
        updateLiveData(showRed, value)
    }

    fun updateInt(value: Int) {
        updateLiveData(count, value)
    }

    companion object {
        @JvmStatic
        fun forwardBoolean(model: YoutubeViewModel2, value: Boolean) {
            model.updateBoolean(value)
        }

        @JvmStatic
        fun forwardInt(model: YoutubeViewModel2, value: Int) {
            model.updateInt(value)
        }
    }
}
