/*
 * Pages through the help-request list from ReportApi, PAGE_SIZE (20) records at a time, and
 * publishes a flat list of day headers and detail rows through helpListData. loadHelpList resets
 * the page counter, day tracker, accumulated list and seen-id set, then calls loadMore. Each
 * loadMore call fetches the current page, drops ids already seen, converts the rest and appends
 * them. Because helpList, loadedIds, page and currentDay persist between calls, later pages
 * continue the same day grouping. showPenalizeActionDialog only forwards a record to
 * penalizeDialogData.
 */
package com.lanlatix.weparty.zalrirel.viewmodel

import androidx.lifecycle.MutableLiveData
import app.common.data.Result2
import app.report4.ReportApi
import app.zalrirel.stub.HelpDetailItemData
import app.zalrirel.stub.HelpItemData
import app.zalrirel.stub.HelpTimeItemData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.zalrirel.data.UserForHelpInfo
import kotlinx.coroutines.launch

class HelpListViewModel : BaseViewModel() {
    private var page = 1L
    var hasMore = true
        private set
    private val helpListHttpService by lazy { App.instance.networkService.getService(ReportApi::class.java) }
    private val helpList = mutableListOf<HelpItemData>()
    private val loadedIds = hashSetOf<Long>()
    val helpListData = MutableLiveData<List<HelpItemData>>()

    val penalizeDialogData = MutableLiveData<UserForHelpInfo>()

    private var currentDay = 0L

    // Inserts a day header item whenever the day of the next record changes.
    private fun convertItems(info :List<UserForHelpInfo>): List<HelpItemData> {
        val result = ArrayList<HelpItemData>()
        info.forEach {model ->
            val day = model.day
            // currentDay is kept across pages, so a page that continues the previous day adds no
            // second header; e.g. days 5,5,6 give header5, rec, rec, header6, rec, and a next page
            // starting on day 6 adds no header.
            if (day != currentDay) {
                currentDay = day
                result.add(HelpTimeItemData(day))
            }
            result.add(HelpDetailItemData(model))
        }
        return result
    }

    fun loadHelpList() {
        scope().launch {
            page = 1
            currentDay = 0L
            hasMore = true
            helpList.clear()
            loadedIds.clear()
            loadMore()
        }
    }

    fun loadMore() {
        scope().launch {
            val result = helpListHttpService.getForHelpList(page, PAGE_SIZE)
            if (result is Result2.Success) {
                // Drops records whose id was already appended, so pages that overlap after
                // server-side shifts add no duplicates.
                val loadMoreList = result.data?.data?.records?.filter { loadedIds.contains(it.id).not() }
                if (!loadMoreList.isNullOrEmpty()) {
                    hasMore = true
                    loadedIds.addAll(loadMoreList.map { it.id })
                    helpList.addAll(convertItems(loadMoreList))
                } else {
                    // A null, empty or fully duplicate page ends paging.
                    hasMore = false
                }
                // The page advances only on Success, so a failed request retries the same page
                // next time.
                page++
            }
            emit(helpListData, helpList)
        }
    }

    fun showPenalizeActionDialog(info: UserForHelpInfo) {
        scope().launch {
            emit(penalizeDialogData, info)
        }
    }

    companion object {
        private const val PAGE_SIZE = 20L
    }
}
