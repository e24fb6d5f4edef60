/*
 * Connects the room service's device controller to the UI. On creation the view model registers
 * itself as a flag listener and unregisters when cleared. The controller's first, second and third
 * flag callbacks feed the speaker, camera and mic LiveData. The query and toggle methods read or
 * write that same controller directly, and reportRoomMicStatus sends the current mute state for
 * the current room over HTTP from viewModelScope.
 */
package com.lanlatix.weparty.room.device.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.data.Result2
import app.room.api.RoomHttpApi
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.room.data.MicMuteReason
import com.lanlatix.weparty.module.room.data.RoomUserMicStatusReq
import com.lanlatix.weparty.room.sdk.service.getRoomService
import kotlinx.coroutines.launch
import room.listener.FlagListener

class RoomDeviceViewModel : BaseViewModel(), FlagListener {
    val micStatus: LiveData<Boolean> = MutableLiveData()
    val speakerStatus: LiveData<Boolean> = MutableLiveData()
    val cameraStatus: LiveData<Boolean> = MutableLiveData()

    val deviceController by lazy { getRoomService().deviceController }
    private val roomHttpService by lazy {
        App.instance.networkService.create(RoomHttpApi::class.java)
    }

    init {
        // Pairs with the removal in onCleared, so controller callbacks stop once this view model
        // is cleared.
        deviceController.onListenerAdded(this)
    }

    override fun onCleared() {
        super.onCleared()
        deviceController.onListenerRemoved(this)
    }

    override fun onSecondFlagChanged(flag: Boolean) {
        super<FlagListener>.onSecondFlagChanged(flag)
        cameraStatus.updateLiveData(flag)
    }

    override fun onThirdFlagChanged(flag: Boolean) {
        micStatus.updateLiveData(flag)
    }

    override fun onFirstFlagChanged(flag: Boolean) {
        speakerStatus.updateLiveData(flag)
    }

    fun reportRoomMicStatus() {
        viewModelScope.launch {
            val roomId = getRoomService().joinController.getRoomId()
            // No report is sent while the room id is null or 0.
            if (roomId == null || roomId == 0L) return@launch
            // The mute state is read inside the coroutine, so a muted mic gives isOpenMic false
            // and status 0.
            val isOpenMic = !isMicMuted()
            // 1 = mic open, 0 = mic muted
            val request = RoomUserMicStatusReq(
                roomId = roomId,
                status = if (isOpenMic) 1 else 0
            )
            roomHttpService.reportUserMicStatus(request)
        }
    }

    fun isMicOn(): Boolean {
        return deviceController.isMicLocked
    }

    fun isSpeakerOn(): Boolean {
        return deviceController.isMicMuteSelf
    }

    fun toggleMic() {
        deviceController.isMicLocked = !isMicOn()
    }

    fun requestMicMuteChange(): Result2<Any> {
        // Requests the opposite of the current mute state, marked as user-initiated: a muted mic
        // passes false (unmute) and an unmuted one passes true.
        return deviceController.setMicMute(!isMicMuted(), MicMuteReason.USER_INITIATIVE)
    }

    fun isMicMuted(): Boolean {
        return deviceController.isMicMuted
    }
}
