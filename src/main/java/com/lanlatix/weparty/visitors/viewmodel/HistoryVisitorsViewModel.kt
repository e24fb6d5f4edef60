/*
 * Pages through the visitor history in pages of 20, appends the mapped entries to visitors and
 * re-sends the whole list through visitorsLiveData. A refresh resets paging and bumps a generation
 * counter so that results from older loads are dropped.
 */
package com.lanlatix.weparty.visitors.viewmodel

import androidx.lifecycle.MutableLiveData
import app.binding.placeholder.VisitorListRequest
import app.binding.placeholder.VisitorsListItemData
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.visitors.api.VisitorApi
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import kotlinx.coroutines.launch

class HistoryVisitorsViewModel : BaseViewModel() {

    private var page = 0
    /**
     * Incremented on each refresh. Every load captures it so that late results can tell they are
     * stale.
     */
    private var loadGeneration = 0
    private val visitorsHttpService: VisitorApi by lazyUnsynchronized {
        App.instance.networkService.create(VisitorApi::class.java)
    }

    val visitorsLiveData = MutableLiveData<Result2<List<VisitorsListItemData>>>()

    private val visitors: MutableList<VisitorsListItemData> = ArrayList()

    fun loadVisitorsList(refresh: Boolean, read: Boolean = true) {
        if (refresh) {
            page = 0
            visitors.clear()
            loadGeneration++
        }
        val generation = loadGeneration
        getOrCreateScope().launch {
            // page counts the pages already loaded. The first request asks for page 1, and after
            // two successful loads the next request asks for page 3.
            val result = visitorsHttpService.fetchVisitorList(VisitorListRequest(page + 1, 20, read))
            if (generation != loadGeneration) return@launch
            when (result) {
                is Result2.Success -> {
                    // An empty page leaves page unchanged and re-sends what is already held, so
                    // later load-more calls request the same page again.
                    if (result.data.data?.infos.isNullOrEmpty()) {
                        if (visitors.isEmpty()) {
                            visitorsLiveData.send(Result2.Success(emptyList()))
                        } else {
                            visitorsLiveData.send(Result2.Success(visitors))
                        }
                    } else {
                        result.data.data?.infos?.let { data ->
                            page++
                            launch {
                                // The generation is checked again inside this child coroutine,
                                // because a refresh may clear visitors before it runs.
                                if (generation != loadGeneration) return@launch
                                val datas = data.mapNotNull {
                                    it.userinfo?.let { info ->
                                        VisitorsListItemData(info, it.ts, it.hide)
                                    }
                                }
                                visitors.addAll(datas)
                                visitorsLiveData.send(Result2.Success(visitors))
                            }
                        }
                    }
                }

                is Result2.Failure -> {
                    // A failure is shown as an error only when nothing has been loaded yet.
                    // Otherwise the existing list is sent again.
                    if (visitors.isEmpty()) {
                        visitorsLiveData.send(Result2.Failure(CommonDataNullError()))
                    } else {
                        visitorsLiveData.send(Result2.Success(visitors))
                    }
                }
            }
        }

    }
}
