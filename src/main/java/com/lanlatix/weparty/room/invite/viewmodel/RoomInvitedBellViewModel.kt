/*
 * Exposes invite-bell data and the owner's bell on/off state to the UI as pending live data. Bell
 * data arrives either pushed by roomInvitedBellManager, which calls onNotifyShowBell once this
 * object registers in init, or pulled by loadInviteBellData through that same method. The switch
 * state is read from an operation tag and written through the room HTTP API, and both paths post
 * to bellJoinedState. The listener registration lasts until onCleared removes it.
 */
package com.lanlatix.weparty.room.invite.viewmodel

import app.common.data.Result2
import app.log.Logger3
import app.room.api.RoomHttpApi
import app.room.api2.RoomConfigInfo
import app.room.api2.RoomConfigMsgReq
import app.room.notify.RoomConfirmJoinRequest
import app.room.notify.RoomInviteBellData
import com.lanlatix.frame.mvvm.livedata.MutablePendingLiveData as MutableLiveData
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.room.data.WPRoomInfo
import com.lanlatix.weparty.room.invite.data.InviteBellStateEnum
import com.lanlatix.weparty.room.invite.manager.InvitedBellListener
import com.lanlatix.weparty.room.invite.manager.roomInvitedBellManager
import com.lanlatix.weparty.room.sdk.service.getRoomService
import kotlinx.coroutines.launch
import viewmodel.ToastHelper.showFailure

class RoomInvitedBellViewModel : BaseViewModel(), InvitedBellListener {
    private val inviteBellDataMutable: PendingLiveData<RoomInviteBellData?> = MutableLiveData()
    val inviteBellData: PendingLiveData<RoomInviteBellData?> = inviteBellDataMutable
    private val bellJoinedStateMutable: PendingLiveData<Boolean> = MutableLiveData()
    val bellJoinedState: PendingLiveData<Boolean> = bellJoinedStateMutable

    /**
     * Built on first use, so no HTTP service is created unless a request is made.
     */
    private val roomHttpService: RoomHttpApi by lazy {
        App.instance.networkService.createHttpService(RoomHttpApi::class.java)
    }

    init {
        roomInvitedBellManager.addListener(this)
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering keeps the manager from holding and notifying a cleared view model.
        roomInvitedBellManager.removeListener(this)
    }

    override fun onNotifyShowBell(data: RoomInviteBellData) {
        postLiveValue(inviteBellDataMutable, data)
    }

    /**
     * Returns false when there is no room info or it is not a WPRoomInfo.
     */
    fun isCurrentRoomNew() = (getRoomService().joinController.getRoomInfo() as? WPRoomInfo)?.isNewRoom ?: false

    fun loadInviteBellData() {
        viewModelScope().launch {
            val result = roomHttpService.getInviteInfo()
            if (result is Result2.Success) {
                // A successful response with a null payload posts nothing, so observers keep the
                // previous bell.
                if (result.data.data != null) {
                    onNotifyShowBell(result.data.data!!)
                }
            }
        }
    }

    fun initInviteBellState() {
        // Without an owner uid nothing is fetched and the state stays unposted.
        val roomId = RoomModule.getOwnerUid() ?: return
        viewModelScope().launch {
            val ids = arrayListOf(GlobalConfigType.GLOBAL_INVITE_BELL.value)
            val result = OperationModule.fetchTagNames(roomId, ids)
            if (result is Result2.Success) {
                val tagNames = (result.data)[GlobalConfigType.GLOBAL_INVITE_BELL.value]

                // Only the first tag value counts; a missing key or an empty list both give null,
                // which posts true.
                val ret = tagNames?.firstOrNull()
                //默认是打开状态
                postLiveValue(bellJoinedStateMutable, ret == null || InviteBellStateEnum.fromValue(ret) == InviteBellStateEnum.OPENED)
            }
            // Logged for every result, including failures where no state is posted.
            Logger3.log("tag_room_bell_invite", "initInviteBellState", result)
        }

    }

    fun changeInvitedBellState(wantJoined: Boolean) {
        val roomId = RoomModule.getOwnerUid() ?: return
        viewModelScope().launch {
            val enum = InviteBellStateEnum.fromBoolean(wantJoined)
            val result = roomHttpService.setNewRaldeRexSwitch(RoomConfigMsgReq(roomId, RoomConfigInfo(GlobalConfigType.GLOBAL_INVITE_BELL.value, enum.value)))
            if (result is Result2.Success) {
                postLiveValue(bellJoinedStateMutable, wantJoined)
            } else if (result is Result2.Failure) {
                result.showFailure()
                postLiveValue(bellJoinedStateMutable, !wantJoined)
            }
        }
    }

    fun sendConfirmJoinRoom() {
        val roomId = getRoomService().joinController.getRoomInfo()?.ownerUid
        // A missing or zero owner uid sends no request, and the response is not read.
        if (roomId != null && roomId != 0L) {
            viewModelScope().launch {
                roomHttpService.confirmJoinRoom(RoomConfirmJoinRequest(roomId))
            }
        }
    }
}
