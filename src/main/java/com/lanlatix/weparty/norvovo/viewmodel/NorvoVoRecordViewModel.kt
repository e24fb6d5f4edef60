/*
 * Pages through the user's PK records from PkApi, 20 per request, and posts the growing list to
 * pkListLiveData. It also turns a record list into display items with a header for each day.
 * loadPkList resets the paging state and reloads from page 1, while loadMorePkList fetches the
 * next page. Both share pageIndex, noMoreData, loadedGameIds and pkList, which are changed inside
 * coroutines from getOrCreateScope.
 */
package com.lanlatix.weparty.norvovo.viewmodel

import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.norvovo.data.PKInfoData
import app.common.data.Result2
import app.pk.items.ListItem
import app.pk.items.PkResultItem
import app.pk.items.RecordTimeItem
import pk.ellazo.PkApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NorvoVoRecordViewModel : BaseViewModel() {

    private val norvoVoHttpService by lazy {
        App.instance.networkService.getService(PkApi::class.java)
    }

    private var pageIndex: Int = 1

    var noMoreData = false
        private set

    private val loadedGameIds = mutableSetOf<String>()

    private var loadJob: Job? = null

    private val pkList : MutableList<PKInfoData> = mutableListOf()

    val pkListLiveData: MutableLiveData<Result2<List<PKInfoData>>> = MutableLiveData()

    fun loadPkList() {
        getOrCreateScope().launch {
            // Cancelling makes isActive false at once, so the loadMorePkList call below is not
            // blocked by the old job.
            loadJob?.cancel()
            pageIndex = 1
            noMoreData = false
            pkList.clear()
            loadedGameIds.clear()
            loadMorePkList()
        }
    }

    fun loadMorePkList() {
        // Ignores the call while a page request is still running, so pageIndex is not requested
        // twice.
        if (loadJob?.isActive == true) return
        loadJob = getOrCreateScope().launch {
            val result = norvoVoHttpService.getMyPkRecords(1, pageIndex, 20)
            // If a refresh cancelled this job during the request, it stops here so a stale page is
            // not added to the cleared list.
            ensureActive()
            when (result) {
                is Result2.Failure -> {
                    // When records are already loaded, it reposts them as a success so the list
                    // stays on screen instead of showing the error.
                    if (pkList.isEmpty()) postResult(pkListLiveData, result)
                    else postResult(pkListLiveData, Result2.Success(pkList))
                }

                is Result2.Success -> {
                    val new = result.data.data?.records ?: emptyList()
                    // skip records whose gameId has already been loaded
                    val list = new.filter { loadedGameIds.contains(it.gameId).not() }
                    loadedGameIds.addAll(list.map { it.gameId })
                    list.forEach {
                        withContext(Dispatcher.io) {
                            it.initData()
                        }
                    }
                    // The page index advances even when the page adds nothing.
                    pageIndex++
                    noMoreData = list.isEmpty()
                    pkList.addAll(list)
                    postResult(pkListLiveData, Result2.Success(pkList))
                }
            }
        }
    }

    fun groupByTime(list: List<PKInfoData>): LiveData<List<ListItem>> {
        val data = SingleLiveData<List<ListItem>>()
        getOrCreateScope().launch {
            withContext(Dispatcher.io) {
                val sortedList = list.sortedByDescending { it.startTime }
                val result = mutableListOf<ListItem>()
                // A header is added whenever the day changes. For example, days 3, 3, 2 give
                // header 3, item, item, header 2, item.
                var lastStartTimeDay : Long = 0
                sortedList.forEach {
                    val startTimeDay = it.startTimeDay
                    if (lastStartTimeDay != startTimeDay) {
                        lastStartTimeDay = startTimeDay
                        result.add(RecordTimeItem(startTimeDay * DateUtils.DAY_IN_MILLIS))
                    }
                    result.add(PkResultItem(it))
                }
                postResult(data, result)
            }
        }
        // It returns an empty LiveData at once, which receives the items when grouping finishes.
        return data
    }

}
