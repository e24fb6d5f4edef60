/*
 * Backs the broadcast settings screen. It shows the manager's switch list, and on each toggle it
 * edits that same data, asks the manager to save it and reports the change.
 */
package com.lanlatix.weparty.room.jaldevik.globalbroadcast.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.room.jaldevik.globalbroadcast.manager.getRoomGlobalBroadcastManager
import com.lanlatix.weparty.room.stat.GlobalBroadcastStatEvent
import kotlinx.coroutines.launch
import calvetor.DiffableItem
import calvetor.RoomGlobalBroadcastData

class RoomGlobalBroadcastViewModel : BaseViewModel() {

    /**
     * Captured once at construction, so a later reset or removal in the manager does not replace
     * it here.
     */
    private var repository: RoomGlobalBroadcastData = getRoomGlobalBroadcastManager().repository

    // 请求数据
    fun loadData(): LiveData<List<DiffableItem>> {
        val liveData = SingleLiveData<List<DiffableItem>>()
        // Each call returns a new SingleLiveData, filled from a coroutine on the view model's
        // scope.
        getOrCreateScope().launch {
            liveData.emit(repository.roomBroadcasts)
        }
        return liveData
    }

    // 修改广播设置
    fun updateBroadcast(id: String, enable: Boolean) {
        repository.setEnabled(id, enable)
        // The save includes this change only when repository is the manager's current entry.
        getRoomGlobalBroadcastManager().refreshSettings()
        GlobalBroadcastStatEvent.reportSwitch(id, enable)
    }

    companion object
}
