/*
 * Pages rocket reward records 20 at a time, appending each page to an in-memory list and
 * republishing the whole list after every load.
 */
package com.lanlatix.weparty.game.rocket.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.data.Result2
import app.rocket.RocketRewardRecord
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.game.rocket.manager.rocketManager
import kotlinx.coroutines.launch

class RocketRecordsViewModel : BaseViewModel() {
    private var page = 1
    private val records = mutableListOf<RocketRewardRecord>()
    val recordsLiveData = MutableLiveData<List<RocketRewardRecord>>()
    fun loadMoreRocketRewardRecord(): LiveData<Boolean> {
        val loadMoreLD = SingleLiveData<Boolean>()
        getOrCreateScope().launch {
            val newData = mutableListOf<RocketRewardRecord>()
            val result = rocketManager.loadRocketRecords(page, 20)
            when(result) {
                is Result2.Success -> {
                    // The next page is the server's current page plus one, so current 3 makes the
                    // next call ask for 4. A failed load keeps the page number.
                    page = result.data.current + 1
                    newData.addAll(result.data.records)
                }
                else -> Unit
            }
            records.addAll(newData)
            // Signals true when fewer than 20 new records came back, such as 13 on a last page. It
            // is also true on failure, where nothing is added.
            updateLiveData(loadMoreLD, newData.size < 20)
            updateLiveData(recordsLiveData, records)
        }
        return loadMoreLD
    }

    /**
     * Page and list are reset before the load starts, so the reloaded first page replaces the old
     * records.
     */
    fun refresh() {
        page = 1
        records.clear()
        loadMoreRocketRewardRecord()
    }
}
