/*
 * Loads a family season ranking and turns it into one mixed list for display: an optional reward
 * header, then a top-three block and ranked rows, or an empty-state placeholder. getSeasonConfig
 * fetches the season setup and builds that reward header from it. loadData only reads the header,
 * so it appears only if a getSeasonConfig request has finished before the load builds its list.
 * Both methods run in the scope from getOrCreateScope and publish through setLiveData.
 */
package com.lanlatix.weparty.family.home.rank

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.data.LazyUtils
import app.common.data.Result2
import app.room.cpstar.FamilyRankReq
import familydata.SeasonConfig as GiftMessage
import com.lanlatix.weparty.family.home.rank.FamilyRankItemData as FamilyRankItem
import app.room.cpstar.PlaceholderItem
import resource.toColor as getColorByRes
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.datasource.remote.FamilyRemoteApi
import com.lanlatix.weparty.module.family.data.FamilyRankInfo
import com.lanlatix.weparty.module.family.data.FamilyRankType
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FamilyMonthRankViewModel : BaseViewModel() {
    private val familyHttpService: FamilyRemoteApi by LazyUtils.lazyUnsynchronized { App.instance.networkService.createService(
        FamilyRemoteApi::class.java
    ) }

    /**
     * Declared as LiveData but backed by MutableLiveData so setLiveData can write it; every load
     * publishes a Success here, even when the request fails.
     */
    val rewardList: LiveData<Result2<List<Any>>> = MutableLiveData()
    val rankInfo: LiveData<FamilyRankInfo?> = MutableLiveData()
    /**
     * Written only by getSeasonConfig and null until then, so loadData leaves the header out until
     * that request has succeeded.
     */
    private var rewardHeader: FamilyRewardItemData? = null

    // The load in flight; a newer season's load cancels it, so a late answer cannot replace the list
    private var loadJob: Job? = null

    fun loadData(season: Int) {
        loadJob?.cancel()
        loadJob = getOrCreateScope().launch {
            val res = familyHttpService.getSeasonRankBoard(FamilyRankReq(
                boardDate = "",
                seasonId = season,
                type = FamilyRankType.SEASON.type,
                needTopMemberInfo = true
            ))
            val list = mutableListOf<Any>()
            rewardHeader?.let { list.add(it) }
            // On failure the list keeps the header, adds a placeholder and clears rankInfo.
            if (res is Result2.Failure) {
                list.add(PlaceholderItem(com.lanlatix.weparty.R.drawable.common_session_list_empty_ic))
                setLiveData(rewardList, Result2.Success(list))
                setLiveData(rankInfo, null)
            } else if (res is Result2.Success) {
                val data = res.data.data
                // Covers both a null payload and an empty rankList.
                if (data?.rankList.isNullOrEmpty()) {
                    list.add(PlaceholderItem(com.lanlatix.weparty.R.drawable.common_session_list_empty_ic))
                } else {
                    val rankList = data!!.rankList
                    // Both branches put the first entries, up to three, into one top block; only
                    // lists of three or more also get rows. Example: five entries give a block of
                    // three, then rows for entries four and five.
                    if (rankList.size < 3) {
                        list.add(FamilyTop3RankItemData(rankList.take(3)))
                    } else {
                        list.add(FamilyTop3RankItemData(rankList.take(3)))
                        list.addAll(rankList.subList(3, rankList.size).map { FamilyRankItem(it, FamilyRankType.SEASON) })
                    }
                }
                setLiveData(rewardList, Result2.Success(list))
                // Published even when the ranking is empty, so the family's own rank can still
                // show.
                setLiveData(rankInfo, data?.myFamilyRank)
            }
        }
    }

    /**
     * Holds the last config that was received; it is written here and not read anywhere in this
     * class.
     */
    private var seasonConfig: GiftMessage? = null

    fun getSeasonConfig(): LiveData<GiftMessage> {
        // Each call returns a new SingleLiveData, which gets null when the request fails or
        // carries no data.
        val liveData = SingleLiveData<GiftMessage>()
        getOrCreateScope().launch {
            val res = familyHttpService.getSeasonConfig()
            val seasonConfigData = (res as? Result2.Success)?.data?.data
            if (seasonConfigData != null) {
                seasonConfig = seasonConfigData
                // Uses only the first season's rewards and turns at most three into items; missing
                // seasons give an empty header.
                val rewards = seasonConfigData.seasons?.firstOrNull()?.rewards.orEmpty()
                val rewardItems =
                    rewards.take(3).map {
                        FamilyRewardItem(
                            it.title,
                            "",
                            getRewardText(it),
                            0,
                            R.drawable.family_rank_reward_item_time_bg,
                            com.lanlatix.weparty.R.color.color_FFFFEBA2.getColorByRes(),
                            it.rewardType,
                            it.icon,
                            showExtra = it.showExtra,
                        )
                    }
                // Replacing the header does not change a list already published; it shows on the
                // next loadData call.
                rewardHeader = FamilyRewardItemData(rewardItems)
                setLiveData(liveData, seasonConfigData)
            } else {
                setLiveData(liveData, null)
            }
        }
        return liveData
    }
}
