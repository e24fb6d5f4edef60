/*
 * Fetches rank reward info over HTTP and turns it into a flat list of display entries for one
 * board type, exposed through rewardData. getRewardData launches a coroutine on the view model's
 * scope, calls the API, picks one reward list from the response by type and hands it to
 * convertToItemDataList, which places it between a time entry and a tips entry. A failed or empty
 * response yields an empty list, so each call ends with one emitted value.
 */
package com.lanlatix.weparty.rank.viewmodel

import androidx.lifecycle.MutableLiveData

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App

import app.common.data.Result2
import app.common.net.ApiResponse
import app.rank.RankRewardData
import app.rank.RankRewardDetailData
import app.rank.RankRewardItem
import app.rank.RankRewardRes
import app.rank.RankRewardTimeData
import app.rank.RankRewardTipsData

import rank2.RankApi

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RankRewardViewModel : BaseViewModel() {

    /**
     * Built on first access, so the API service is only created when getRewardData first runs.
     */
    private val rankHttpService: RankApi by lazy {
        App.instance.networkService.createHttpService(RankApi::class.java)
    }

    /**
     * Holds the latest entry list; an empty list stands for a failed request or no data.
     */
    val rewardData = MutableLiveData<List<RankRewardData>>()

    /**
     * Convert RankRewardItem to RankRewardData
     */
    private suspend fun convertToItemDataList(type: Int, remainTime: Long, rewardItems: List<RankRewardItem>?): List<RankRewardData> {
        // Order is fixed: one time entry, one detail entry per reward, then one tips entry, so
        // three rewards give five entries and null rewards give two.
        val itemDataList = mutableListOf<RankRewardData>()
        // Seconds from the local device clock, passed alongside the remaining time.
        val serverTS = System.currentTimeMillis() / 1000
        // Time data
        itemDataList.add(RankRewardTimeData(remainingTime = remainTime, currentTimeS = serverTS))
        // Reward details
        val rewardList = withContext(Dispatcher.io() ) {
            // Mapping runs on the IO dispatcher; null rewardItems become an empty list.
            rewardItems?.map { item ->
                RankRewardDetailData(item)
            } ?: emptyList()
        }
        itemDataList.addAll(rewardList)
        // Tips data
        itemDataList.add(RankRewardTipsData(type = type))

        return itemDataList
    }

    fun getRewardData(type: Int) {
        getOrCreateScope().launch {
            val response = rankHttpService.fetchBoardRewardInfo()
            val serverTS = System.currentTimeMillis() / 1000
            when (response) {
                is Result2.Success<*> -> {
                    val result =
                        (response.data as ApiResponse<*>)
                    val rewardRes: RankRewardRes? = result.data as RankRewardRes?
                    if (rewardRes != null) {
                        rewardData.emit(
                            if (type == 0) {
                                convertToItemDataList(type = type, remainTime = rewardRes.remainingTime, rewardItems = rewardRes.topPartyRewards)
                            } else if (type == 2) {
                                convertToItemDataList(type = type, remainTime = rewardRes.remainingTime, rewardItems = rewardRes.topStarRewards)
                            } else {
                                convertToItemDataList(type = type, remainTime = rewardRes.remainingTime, rewardItems = rewardRes.topGiferRewards)
                            }
                        )
                    }else{
                        rewardData.emit(
                            emptyList()
                        )
                    }
                }
                else -> {
                    // Any result other than Success also emits an empty list.
                    rewardData.emit(
                        emptyList()
                    )
                }
            }
        }
    }
}
