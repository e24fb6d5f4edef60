/*
 * Holds LiveData for a room's gift records: a summary, an item list, a loading flag and a refresh
 * timestamp. Only loadGiftRecord writes anything. It launches a coroutine in the base class scope
 * and publishes a GiftRecordSummary to summary.
 */
package com.lanlatix.weparty.roomtask.help.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.roomtask.data.RoomGiftData
import com.lanlatix.weparty.roomtask.help.GiftItemData2
import app.roomtask.api.RoomTaskApi
import kotlinx.coroutines.launch

class RoomGiftRecordViewModel : BaseViewModel() {
    private val roomTaskHttpService : RoomTaskApi by lazy {
        return@lazy App.instance.networkService.getService(RoomTaskApi::class.java)
    }

    val summary = MutableLiveData<GiftRecordSummary>()

    /**
     * 刷新时间记录
     */
    var lastRefreshTime : Long = System.currentTimeMillis()
    //礼物列表
    val giftRecords = mutableListOf<RoomGiftData>()

    val giftRecordList = MutableLiveData<List<GiftItemData2>>()

    val loading = MutableLiveData<Boolean>()

    fun reset()
    {

    }

    fun loadGiftRecord() {
        getOrCreateScope().launch {
            // The coin total is the literal 989898, and no request is made before it is published.
            val record = GiftRecordSummary(989898)
            updateValue(summary, record)
        }
    }
}
