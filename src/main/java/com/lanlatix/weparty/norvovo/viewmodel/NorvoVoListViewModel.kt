/*
 * Loads paged PK lists from the PkApi service and publishes them as DataResource values.
 * loadPkList resets the paging state, then loadMorePkList fetches the next page, keeps only unseen
 * gameIds and republishes the whole accumulated list. A query version counter drops responses that
 * finish after a newer reset. The paged overload and groupByTime each return a fresh
 * SingleLiveData and leave the shared state untouched.
 */
package com.lanlatix.weparty.norvovo.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.data.Result2 as DataResource
import app.common.net.ApiResponse
import app.pk.items.ListItem
import app.pk.items.PkResultItem
import app.pk.items.RecordTimeItem
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.norvovo.data.PKInfoData
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pk.ellazo.PkApi

class NorvoVoListViewModel : BaseViewModel() {
    private val norvoVoHttpService by lazy {
        App.instance.networkService.getService(PkApi::class.java)
    }
    /**
     * Holds the gameIds appended since the last reset, so repeats across pages are dropped.
     */
    private val loadedGameIds = mutableSetOf<String>()

    /**
     * Set true when a page adds no new games, including a page made only of duplicates.
     */
    var endReached = false
        private set
    private val pkList = mutableListOf<PKInfoData>()

    private var page = 0

    /**
     * Each load captures this value and discards its result if a reset has changed it.
     */
    private var queryVersion = 0

    val pkListLiveData = MutableLiveData<DataResource<List<PKInfoData>>>()

    fun loadPkList(status: Int, date: String? = null) {
        viewModelScope.launch {
            // Bumped before clearing, so a load still waiting on the network stops instead of
            // appending to the new list.
            queryVersion++
            page = 0
            endReached = false
            pkList.clear()
            loadedGameIds.clear()
            loadMorePkList(status, date)
        }
    }

    fun loadMorePkList(status: Int, date: String? = null) {
        viewModelScope.launch {
            val version = queryVersion
            // page only advances after a success, so a failed page is requested again on the next
            // call.
            val requestPage = page
            val dataResource = requestPkList(status, requestPage, 20, date)
            if (version != queryVersion) return@launch
            if (dataResource is DataResource.Failure) {
                // Once pages are loaded, a failure republishes the existing list as Success; only
                // an empty list exposes the Failure.
                val data = if (pkList.isEmpty()) dataResource else DataResource.Success(pkList)
                updateLiveData(pkListLiveData, data)
            } else if (dataResource is DataResource.Success) {
                val newList = dataResource.data.data ?: emptyList()
                // Skip games that are already in the list
                val uniqueList = newList.filter { !loadedGameIds.contains(it.gameId) }
                loadedGameIds.addAll(uniqueList.map { it.gameId })
                uniqueList.forEach { pk ->
                    withContext(Dispatcher.ioDispatcher) {
                        pk.initData()
                    }
                }
                // Checked again because initData suspends on the IO dispatcher and a reset may
                // happen meanwhile.
                if (version != queryVersion) return@launch
                page++
                endReached = uniqueList.isEmpty()
                pkList.addAll(uniqueList)
                updateLiveData(pkListLiveData, DataResource.Success(pkList))
            }
        }
    }

    fun loadPkList(status: Int, page: Int, pageSize: Int): LiveData<DataResource<List<PKInfoData>>> {
        val liveData = SingleLiveData<DataResource<List<PKInfoData>>>()
        viewModelScope.launch {
            val dataResource = requestPkList(status, page, pageSize, null)
            if (dataResource is DataResource.Failure) {
                updateLiveData(liveData, dataResource)
            } else if (dataResource is DataResource.Success) {
                updateLiveData(liveData, DataResource.Success(dataResource.data.data ?: emptyList()))
            }
        }
        return liveData
    }

    private suspend fun requestPkList(
        status: Int,
        page: Int,
        pageSize: Int,
        date: String?
    ): DataResource<ApiResponse<List<PKInfoData>>> {
        return norvoVoHttpService.getPkInfoList(1, status, page, pageSize, date)
    }

    fun groupByTime(list: List<PKInfoData>): LiveData<List<ListItem>> {
        val liveData = SingleLiveData<List<ListItem>>()
        viewModelScope.launch {
            withContext(Dispatcher.ioDispatcher) {
                var lastTime: Long = 0
                val data = mutableListOf<ListItem>()
                list.forEach {
                    // Assumes the list is ordered by day: startTimeDay 5, 5, 6 gives header, item,
                    // item, header, item. Because lastTime starts at 0, a first item of day 0 gets
                    // no header. Day 5 gives a header of 432000000 ms, computed in Long.
                    if (lastTime != it.startTimeDay) {
                        lastTime = it.startTimeDay
                        // startTimeDay counts days; the header takes milliseconds
                        data.add(RecordTimeItem(lastTime * 24 * 3600 * 1000))
                    }
                    data.add(PkResultItem(it))
                }
                updateLiveData(liveData, data)
            }
        }
        return liveData
    }
}
