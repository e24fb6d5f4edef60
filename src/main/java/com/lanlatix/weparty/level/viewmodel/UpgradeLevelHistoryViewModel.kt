/*
 * Pages through level-up records from LevelApi, twenty per request, and publishes the accumulated
 * list through recordsLiveData. loadRecords clears the buffer and resets page and hasMore, then
 * hands off to loadMore. loadMore fetches the current page and advances it only on success. Failed
 * results are ignored, leaving page and records unchanged.
 */
package com.lanlatix.weparty.level.viewmodel

import androidx.lifecycle.MutableLiveData
import app.common.data.Result2
import app.level.api.LevelApi
import app.level.config.LevelUpOtherRecord
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import kotlinx.coroutines.launch

class UpgradeLevelHistoryViewModel : BaseViewModel() {

    val recordsLiveData = MutableLiveData<List<LevelUpOtherRecord>>()

    private var page: Int = 1
    var hasMore = true
        private set
    private val records = mutableListOf<LevelUpOtherRecord>()


    private val levelHttpService by lazy {
        App.instance.networkService.createService(LevelApi::class.java)
    }

    fun loadMore() {
        getOrCreateScope().launch {
            when (val result = levelHttpService.getLevelUpOtherRecords(page, 20)) {
                is Result2.Success -> {
                    // Advancing only here means a failed request retries the same page next time.
                    page++
                    val list = result.data.data?.records ?: listOf()
                    // An empty page means there is nothing further to load
                    if (list.isEmpty()) hasMore = false
                    records.addAll(list)
                    // Emits every record loaded so far, not just this page.
                    sendMutable(recordsLiveData, records)
                }
                else -> Unit
            }
        }
    }

    fun loadRecords() {
        getOrCreateScope().launch {
            page = 1
            hasMore = true
            records.clear()
            loadMore()
        }
    }

    companion object {

    }
}
