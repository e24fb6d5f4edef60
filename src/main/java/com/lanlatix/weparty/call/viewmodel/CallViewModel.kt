/*
 * Connects the call screen to callManager in both directions. It registers as a CallStateListener
 * from init until onCleared and forwards room-state transitions, mic mute changes and speaker
 * changes into LiveData. User actions such as leave, rejoin, mic toggle and speaker toggle go back
 * to callManager, and leave and rejoin run in a coroutine on the IO dispatcher.
 */
package com.lanlatix.weparty.call.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.weparty.call.manager.CallStateListener
import com.lanlatix.weparty.call.manager.callManager
import com.lanlatix.weparty.module.call.data.LeaveCallReason
import roomdata.FlowStateInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.common.data.Result2

class CallViewModel : BaseViewModel(), CallStateListener {
    /**
     * Holds the latest room-state transition as (from, to, info). It is exposed as read-only
     * LiveData and written only through the emit helpers.
     */
    val flowStateLiveData: LiveData<Triple<RoomState, RoomState, FlowStateInfo>> = MutableLiveData()
    val micMutedLiveData: LiveData<Boolean> = MutableLiveData()
    val speakerLiveData: LiveData<Boolean> = MutableLiveData()
    init {
        // Registration is paired with removeListener in onCleared; without that removal,
        // callManager would keep calling into a cleared view model.
        callManager.addListener(this)
    }

    override fun onChannelStateChanged(fromState: ChannelState, toState: ChannelState, flowStateInfo: FlowStateInfo) {
        super.onChannelStateChanged(fromState, toState, flowStateInfo)
    }

    override fun onRoomStateChanged(fromState: RoomState, toState: RoomState, flowStateInfo: FlowStateInfo) {
        super.onRoomStateChanged(fromState, toState, flowStateInfo)
        flowStateLiveData.emit(Triple(fromState, toState, flowStateInfo), false)
    }

    override fun onMicMuteChanged(isMuted: Boolean) {
        super.onMicMuteChanged(isMuted)
        micMutedLiveData.emit2(isMuted)
    }

    override fun onSpeakerChanged(isOn: Boolean) {
        super.onSpeakerChanged(isOn)
        speakerLiveData.emit2(isOn)
    }

    override fun onCleared() {
        super.onCleared()
        callManager.removeListener(this)
    }

    fun leaveCall(reason: LeaveCallReason) {
        // A standalone scope is not cancelled in onCleared, so leaving finishes even when the
        // screen closes right after the request.
        CoroutineScope(Dispatcher.io()).launch {
            callManager.leaveCall(reason)
        }
    }

    fun rejoinCall() {
        CoroutineScope(Dispatcher.io()).launch {
            // Rejoining is done by refreshing the call state, and the result is not used here.
            callManager.refreshCallState()
        }
    }
    fun cancelCall(reason: LeaveCallReason) {
        leaveCall(reason)
    }

    fun switchMic() {
        callManager.switchMic()
    }

    fun switchSpeaker() {
        callManager.switchSpeaker()
    }

    private suspend fun rejoinCallWith(liveData: LiveData<Result2<Any>>) {
        val result = callManager.refreshCallState()
        liveData.emit2(result)
    }
}
