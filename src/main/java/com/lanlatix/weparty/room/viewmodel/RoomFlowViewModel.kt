/*
 * Connects the room service's join controller to UI observers. The view model registers as the
 * controller's room-change listener at construction and unregisters in onCleared. Each room or
 * channel state transition is republished as a (from, to, info) triple. Join and rejoin post the
 * controller's Result2 into a LiveData the caller passes in, while leave calls run on a separate
 * main-dispatcher scope.
 */
package com.lanlatix.weparty.room.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.data.Result2
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.weparty.room.sdk.service.getRoomService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import room.listener.RoomChangeListener
import roomdata.FlowStateInfo
import roomdata.JoinRoomReq
import roomdata.LeaveRoomReq

class RoomFlowViewModel : BaseViewModel(), RoomChangeListener {

    /**
     * Lazy, but init reads it first, so the room service is resolved when the view model is
     * constructed.
     */
    private val joinController by lazy { getRoomService().joinController }

    /**
     * Observers get only the read-only type; values arrive through the emit calls in the listener
     * callbacks below.
     */
    val roomStateChanges: LiveData<Triple<RoomState, RoomState, FlowStateInfo>> = MutableLiveData()
    val channelStateChanges: LiveData<Triple<ChannelState, ChannelState, FlowStateInfo>> = MutableLiveData()

    init {
        // Receive room and channel state changes until the view model is cleared
        joinController.addListener(this)
    }

    override fun onChannelStateChanged(
        fromState: ChannelState,
        toState: ChannelState,
        flowStateInfo: FlowStateInfo
    ) {
        emit(channelStateChanges, Triple(fromState, toState, flowStateInfo), false)
    }

    override fun onRoomStateChanged(
        fromState: RoomState,
        toState: RoomState,
        flowStateInfo: FlowStateInfo
    ) {
        emit(roomStateChanges, Triple(fromState, toState, flowStateInfo), false)
    }

    override fun onCleared() {
        super.onCleared()
        joinController.removeListener(this)
    }

    fun tryLeaveRoom(reason: LeaveRoomReason) {
        // This new scope is not viewModelScope, so clearing the view model does not cancel a leave
        // in progress, unlike join and rejoin.
        CoroutineScope(Dispatcher.main()).launch {
            joinController.leaveRoom(reason)
        }
    }

    fun joinRoom(liveData: LiveData<Result2<Any>>, joinRoomReq: JoinRoomReq) {
        viewModelScope.launch {
            val result = joinController.joinRoom(joinRoomReq)
            // If the view model is cleared while joinRoom is suspended, viewModelScope cancels
            // this coroutine and nothing is posted to the caller's LiveData.
            emit(liveData, result)
        }
    }

    fun rejoinRoom(liveData: LiveData<Result2<Any>>) {
        viewModelScope.launch {
            val result = joinController.rejoinRoom()
            emit(liveData, result)
        }
    }

    fun tryLeaveRoom(leaveRoomReq: LeaveRoomReq) {
        CoroutineScope(Dispatcher.main()).launch {
            joinController.tryLeaveRoom(leaveRoomReq)
        }
    }

    fun getJoinedRoomTime(): Long {
        // Falls back to 0 when the controller returns no room info.
        return joinController.getRoomInfo()?.joinedRoomTime ?: 0
    }
}
