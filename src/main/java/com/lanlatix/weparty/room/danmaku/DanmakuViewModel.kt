/*
 * Connects the danmaku manager to the room UI. On creation the view model registers itself as the
 * manager's listener, and it turns each callback into an emission on one of four pending live data
 * fields. The request methods launch coroutines in the view model scope. They deliver results
 * either through danmakuInfoData or through a one-shot LiveData handed back to the caller.
 * onCleared undoes what init set up.
 */
package com.lanlatix.weparty.room.danmaku

import androidx.lifecycle.LiveData
import app.common.data.Result2
import app.room.callback2.RoomSessionCallback
import app.room.notify.WorldBroadcastNotify
import com.lanlatix.frame.mvvm.livedata.MutablePendingLiveData
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.room.danmaku.data.RoomDanmakuChatNotify
import com.lanlatix.weparty.room.danmaku.manager.danmakuManager
import com.lanlatix.weparty.room.sdk.service.roomService
import danmaku.entity.DanmakuInfo
import kotlinx.coroutines.launch

class DanmakuViewModel : BaseViewModel(), RoomSessionCallback {

    /**
     * Set only by getDanmakuInfo after a successful fetch.
     */
    val danmakuInfoData: PendingLiveData<DanmakuInfo> = MutablePendingLiveData()
    val danmakuNotify: PendingLiveData<RoomDanmakuChatNotify> = MutablePendingLiveData()
    val danmakuMessage: PendingLiveData<String> = MutablePendingLiveData()
    /**
     * Fed by onMicUpdate; WorldBroadcastComp turns these into queued effects.
     */
    val worldBroadcast: PendingLiveData<WorldBroadcastNotify> = MutablePendingLiveData()

    /**
     * Adds this as a listener, then calls registerListeners; onCleared undoes both steps.
     */
    init {
        danmakuManager.addListener(this)
        danmakuManager.registerListeners()
    }

    override fun onRoomMessage(message: String) {
        danmakuMessage.emit2(message)
    }

    override fun onMicUpdate(notify: WorldBroadcastNotify) {
        worldBroadcast.emitValue(notify, false)
    }

    override fun onCleared() {
        super.onCleared()
        danmakuManager.removeListener(this)
        danmakuManager.unregisterListeners()
    }

    fun getDanmakuInfo() {
        viewModelScope().launch {
            val result = danmakuManager.getDanmakuInfo()
            // Only a Success reaches observers; on Failure the field keeps its previous value.
            if (result is Result2.Success) {
                danmakuInfoData.emit2(result.data)
            } else if (result is Result2.Failure) {
                // Failure is ignored
            }
        }
    }

    fun sendWorldBroadcast(message: String): LiveData<Result2<Any>> {
        // Returned at once, before the coroutine runs; the caller observes it to get the single
        // outcome.
        val data = SingleLiveData<Result2<Any>>()
        viewModelScope().launch {
            val myUid = roomService.joinController.getRoomIdFlow()
            // A failed room id lookup is forwarded as the result itself, so the send is never
            // attempted.
            if (myUid is Result2.Failure) {
                data.emit2(myUid)
                return@launch
            }
            myUid as Result2.Success<Long>
            val result = danmakuManager.sendWorldBroadcast(myUid.data, message)
            data.emit2(result)
        }
        return data
    }

    fun sendDanmaku(message: String): LiveData<Result2<Any>> {
        val data = SingleLiveData<Result2<Any>>()
        viewModelScope().launch {
            val myUid = roomService.joinController.getRoomIdFlow()
            if (myUid is Result2.Failure) {
                data.emit2(myUid)
                return@launch
            }
            myUid as Result2.Success<Long>
            val result = danmakuManager.sendDanmaku(myUid.data, message)
            data.emit2(result)
        }
        return data
    }

    override fun onDanmakuReceived(notify: RoomDanmakuChatNotify) {
        danmakuNotify.emitValue(notify, false)
    }
}
