/*
 * Holds the current room video for the video-room mic mode and publishes it through
 * videoInfoLiveData. State arrives three ways: socket mic pushes filtered by micPushListener, a
 * one-off fetch in syncVideoInfo, and a local pick in setVideoData; each path stores videoInfo and
 * posts it from a launched coroutine, and every path except a null result stamps updateTime.
 * syncVideoStatus sends play state to the server over HTTP and reports success through a
 * single-use LiveData. The push listener is registered in init and removed in onCleared, so it
 * lives exactly as long as the ViewModel.
 */
package com.lanlatix.weparty.youtube.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import androidx.lifecycle.LiveData as ExtLiveData
import com.lanlatix.frame.mvvm.livedata.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.module.youtube.data.RoomVideoPlayStatus
import com.lanlatix.weparty.module.room.data.VideoInfo as VideoInfo2
import com.lanlatix.weparty.module.youtube.data.YoutubeVideoData
import app.common.data.Result2
import app.room.data.MicSeatsNotify
import app.room.data.RoomMicModeInfo2
import app.room.data.SyncVideoRoomStatusReq
import app.youtube.data.RoomYoutubeInfoReq
import youtube.remote.MicApi
import youtube.remote.YoutubeApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class YoutubeViewModel : BaseViewModel() {

    companion object

    /**
     * Last accepted state; isVideoInfoChanged compares incoming pushes against it, and it is only
     * written inside launched coroutines.
     */
    var videoInfo: VideoInfo2? = null
        private set

    val booleanLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Lazy, so the socket service is resolved on first use, not at construction.
     */
    private val videoRoomSocketService by lazy { App.instance.networkService.getSocketService(MicApi::class.java) }

    private val youtubeHttpService by lazy { App.instance.networkService.getHttpService(YoutubeApi::class.java) }

    val videoInfoLiveData = androidx.lifecycle.MutableLiveData<VideoInfo2?>()

    // Only handles mic pushes for the current room while it is in video room mode.
    private val micPushListener = object : TypedMessage<MicSeatsNotify>() {
        private val micPushType: String = "MIC_PUSH"

        // Accepts a push only when its roomId equals RoomModule.getOwnerUid() and its "mode" entry
        // is video-room mode; a missing owner uid or mode entry rejects it.
        override fun isValid(data: MicSeatsNotify): Boolean {
            if (data == null) return false
            val value = RoomModule.getOwnerUid() ?: return false
            if (data.roomId != value) return false

            val modeInfo = data.micSeatsInfo.micModeInfo["mode"] as RoomMicModeInfo2? ?: return false

            return modeInfo.micMode == RoomMicMode.ROOM_MIC_VIDEO_ROOM.modeId
        }

        override fun getMessageType() = micPushType

        // Re-reads the mode entry and forwards its videoInfo, which may be null, only if it
        // differs from the stored one.
        override fun dispatch(data: MicSeatsNotify) {
            val modeInfo = data.micSeatsInfo.micModeInfo["mode"] as RoomMicModeInfo2? ?: return
            updateVideoIfChanged(modeInfo.videoInfo)
        }
    }

    init {
        App.instance.networkService.addMessageListener(micPushListener)
    }

    override fun onCleared() {
        super.onCleared()
        App.instance.networkService.removeMessageListener(micPushListener)
    }

    private fun updateVideoIfChanged(videoInfo: VideoInfo2?) {
        if (!isVideoInfoChanged(videoInfo)) return
        updateVideoInfo(videoInfo)
    }

    fun notifyYoutubeLoginSuccess() {
        CoroutineScope(Dispatcher.main()).launch {
            booleanLiveData.updateLiveData(true)
        }
    }

    /**
     * Compares only videoId, roomId and progress, so a push that changes just playStatus is
     * ignored; for example stored progress 30 and pushed progress 30 with the same video and room
     * gives false. Null against null counts as equal, null against a value as changed.
     */
    private fun isVideoInfoChanged(newInfo: VideoInfo2?): Boolean {
        if (videoInfo?.videoData?.videoId != newInfo?.videoData?.videoId) return true
        if (videoInfo?.roomId != newInfo?.roomId) return true
        if (videoInfo?.progress != newInfo?.progress) return true
        return false
    }

    /**
     * Starts a local video at progress 0 in PLAYING status with no roomId; nothing is sent to the
     * server here.
     */
    fun setVideoData(videoData: YoutubeVideoData) {
        launchScope().launch {
            val videoInfo = VideoInfo2(
                videoData = videoData,
                progress = 0,
                playStatus = RoomVideoPlayStatus.PLAYING.status,
            )
            videoInfo.updateTime = System.currentTimeMillis()
            this@YoutubeViewModel.videoInfo = videoInfo
            videoInfoLiveData.updateLiveData(videoInfo)
        }
    }

    fun syncVideoInfo(roomId: Long) {
        launchScope().launch {
            // A roomId of 0 ends the fetch silently.
            if (roomId == 0L) return@launch
            val res = videoRoomSocketService.getMicInfo(RoomYoutubeInfoReq(roomId))
            if (res is Result2.Success) {
                val data = res.data.data ?: return@launch
                val modeInfo = data.micSeatsInfo.micModeInfo["mode"] as RoomMicModeInfo2? ?: return@launch
                // A failed call, missing data or a non-video mode leaves state untouched, but a
                // null videoInfo in video mode is stored and posted, clearing the video.
                if (modeInfo.micMode != RoomMicMode.ROOM_MIC_VIDEO_ROOM.modeId) return@launch
                val videoInfo = modeInfo.videoInfo
                videoInfo?.updateTime = System.currentTimeMillis()
                this@YoutubeViewModel.videoInfo = videoInfo
                videoInfoLiveData.updateLiveData(videoInfo)
            }
        }
    }

    /**
     * Returns the LiveData at once; the result is posted later, and never if the owner uid is
     * missing or 0. The local videoInfo is not changed here.
     */
    fun syncVideoStatus(videoData: YoutubeVideoData, status: RoomVideoPlayStatus, progress: Int): LiveData<Boolean> {
        val result = SingleLiveData<Boolean>()
        launchScope().launch {
            val roomid = RoomModule.getOwnerUid() ?: return@launch
            if (roomid == 0L) return@launch
            val mode = RoomMicMode.ROOM_MIC_VIDEO_ROOM.modeId
            val videoInfo = VideoInfo2(
                videoData = videoData,
                progress = progress,
                playStatus = status.status,
            )
            val res = youtubeHttpService.setMicMode(SyncVideoRoomStatusReq(roomid, mode, videoInfo))
            result.updateLiveData(res is Result2.Success)
        }
        return result
    }

    private fun updateVideoInfo(videoInfo: VideoInfo2?) {
        launchScope().launch {
            // Stamped inside the coroutine, so updateTime marks when the state was applied rather
            // than when the push arrived.
            videoInfo?.updateTime = System.currentTimeMillis()
            this@YoutubeViewModel.videoInfo = videoInfo
            videoInfoLiveData.updateLiveData(videoInfo)
        }
    }
}
