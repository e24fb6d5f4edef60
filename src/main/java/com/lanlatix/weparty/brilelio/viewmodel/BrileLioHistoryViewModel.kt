/*
 * Pages through the user's room box records, twenty per request, drops ones already seen, fills in
 * level names and profiles, and publishes the growing list through historyLiveData. loadHistory
 * resets the shared page, key set and record list, then hands off to loadMore, which appends each
 * page.
 */
package com.lanlatix.weparty.brilelio.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.brilelio.manager.brileLioManager
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import app.common.data.LazyUtils
import app.common.data.Result2
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.session.LocaleManagerHolder
import app.brilelio.api.BrileLioApi
import treasuredata.GuardRecordItem

class BrileLioHistoryViewModel : BaseViewModel() {
    /**
     * Built on first use from the app's network service.
     */
    private val brileLioHttpService: BrileLioApi by LazyUtils.create {
        App.instance.networkService.create(BrileLioApi::class.java)
    }
    val historyLiveData = MutableLiveData<List<GuardRecordItem>>()
    /**
     * Next page to request. It starts at 1 and advances only after a successful response.
     */
    private var page = 1
    /**
     * Set false once a page yields no unseen records. Only loadHistory sets it back to true.
     */
    var hasMore = true
        private set
    // A record is told apart by its box's guardian and owner and the time its guard ended; its
    // uid alone is shared by records of the same user.
    private val loadedRecordKeys = mutableSetOf<Triple<Long, Long, Long>>()
    /**
     * All records loaded so far, in load order. The whole list is sent on each successful load.
     */
    private val records = mutableListOf<GuardRecordItem>()

    fun loadMore() {
        viewModelScope().launch {
            val result = brileLioHttpService.getUserRoomBoxRecords(page, 20)
            if (result is Result2.Success) {
                val result2 = result.data.data
                // Advanced even when every record is filtered out, so a page of repeats is not
                // requested again.
                page++
                val newRecords = result2?.list ?: emptyList()
                // skip records that were already loaded
                val list = newRecords.filter { Triple(it.guardianUid, it.ownerUid, it.createTime) !in loadedRecordKeys }
                // An empty page and a page made only of repeats both count as the end.
                if(list.isEmpty()) {
                    hasMore = false
                }
                val userIs = mutableSetOf<Long>()
                list.forEach {
                    userIs.add(it.guardianUid)
                    userIs.add(it.ownerUid)
                }

                // If the profile fetch fails, the records are still added, but without level names
                // or user info.
                when (val userInfoResult = ProfileModule.fetchUserInfos(userIs)) {
                    is Result2.Success -> {
                        val userInfoMap = userInfoResult.data
                        wrapHistoryItem(list, userInfoMap)
                    }
                    else -> {}
                }

                loadedRecordKeys.addAll(list.map { Triple(it.guardianUid, it.ownerUid, it.createTime) })
                records.addAll(list)

                historyLiveData.send(records)
            }
        }
    }

    fun loadHistory() {
        viewModelScope().launch {
            // Resets paging and the record filter so reloading starts again from the first page.
            page = 1
            hasMore = true
            loadedRecordKeys.clear()
            records.clear()
            // loadMore launches its own coroutine, so the reset above is finished before the first
            // page is requested.
            loadMore()
        }
    }

    /**
     * Sets each item's level name for the current locale tag, using an empty tag when there is
     * none, along with both user infos. The items are changed in place on the IO dispatcher.
     */
    private suspend fun wrapHistoryItem(newRecords: List<GuardRecordItem>, userInfoMap: Map<Long, UserInfo>) {
        withContext(Dispatcher.io()) {
            newRecords.forEach { item ->
                val config = brileLioManager.getGuardLevelInfo(item.configId)
                item.configName = config?.getLocalizedName(LocaleManagerHolder.getInstance()?.languageTag.orEmpty())
                item.guardUserInfo = userInfoMap[item.guardianUid]
                item.ownerUserInfo = userInfoMap[item.ownerUid]
            }
        }
    }

    companion object
}
