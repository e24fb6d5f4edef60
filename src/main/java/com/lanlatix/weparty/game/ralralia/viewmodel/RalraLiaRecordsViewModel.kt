/*
 * Builds a paged, growing list of records for observers: refresh resets to page one and empties
 * the list, then each loadMore fetches 20 records through the shared ralraLiaManager, appends them
 * and republishes the list plus a size-based flag.
 */
package com.lanlatix.weparty.game.ralralia.viewmodel

import androidx.lifecycle.MutableLiveData
import ralralia.RalraLiaRecord
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.game.ralralia.manager.ralraLiaManager
import app.common.data.Result2
import kotlinx.coroutines.launch

class RalraLiaRecordsViewModel : BaseViewModel() {
    private var pageIndex = 1
    private val records = mutableListOf<RalraLiaRecord>()

    private val recordsLiveData = MutableLiveData<List<RalraLiaRecord>>()

    fun getRecordsLiveData(): MutableLiveData<List<RalraLiaRecord>> {
        return recordsLiveData
    }

    private val hasMoreLiveData = MutableLiveData<Boolean>()

    fun getHasMoreLiveData(): MutableLiveData<Boolean> {
        return hasMoreLiveData
    }

    fun refresh() {
        pageIndex = 1
        records.clear()
        loadMore()
    }

    fun loadMore() {
        getOrCreateScope().launch {
            val resultList = mutableListOf<RalraLiaRecord>()

            when (val result = ralraLiaManager.loadRecords(pageIndex, 20)) {
                is Result2.Success -> {
                    // The next request follows the server's current page, so a response with
                    // current 3 makes the following call ask for page 4.
                    pageIndex = result.data.current + 1
                    resultList.addAll(result.data.records)
                }

                is Result2.Failure -> {
                }
            }

            // After a failure nothing is appended and pageIndex is kept, so the same page is asked
            // for again on the next call.
            records.addAll(resultList)

            // true once a page comes back shorter than the page size
            updateValue(hasMoreLiveData, resultList.size < 20)

            updateValue(recordsLiveData, records)
        }
    }

}
