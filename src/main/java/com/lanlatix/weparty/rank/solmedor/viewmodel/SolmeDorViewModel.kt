/*
 * Builds the wealth-honor reward list for the current user and fetches signature statistics, each
 * returned as a fresh LiveData that a coroutine on the view model's scope fills in. The reward
 * path loads the level config and the user's own level rank in parallel. It then fetches reward
 * package details with their store goods and attaches rank marks to each level's top users.
 * Finally it maps everything into SolmeDorRewardData sorted from the highest level down. A failed
 * result shows a toast through ToastHelper and leaves the LiveData unset, while a null payload
 * ends the work silently.
 */
package com.lanlatix.weparty.rank.solmedor.viewmodel

import activity.isSuccess
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.data.Result2 as Result
import app.level.config.CommonLevelConfigInfo
import app.room.util.SolmeDorRewardData
import app.store.goods.GoodsId
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.level.data.LevelType
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.StatInfoFreqRes
import com.lanlatix.weparty.module.profile.data.StatInfoTagType
import com.lanlatix.weparty.module.rank.data.MarkItem
import com.lanlatix.weparty.module.store.StoreModule
import com.lanlatix.weparty.rank.solmedor.data.WealthLevel
import com.lanlatix.weparty.rank.solmedor.data.WealthSupporterData
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import rank2.RankApi
import viewmodel.ToastHelper

class SolmeDorViewModel : BaseViewModel() {
    /**
     * Created on first use, which happens only when fullTopUserInfosMap has a non-empty request to
     * send.
     */
    private val rankHttpService: RankApi by lazy {
        App.instance.networkService.createHttpService(RankApi::class.java)
    }

    /**
     * 获取财富荣誉各等级的奖励数据
     */
    fun getSolmeDorRewardDataList(): LiveData<List<SolmeDorRewardData>> {
        val liveData = MutableLiveData<List<SolmeDorRewardData>>()
        getOrCreateScope().launch {
            // Both requests start at once. The config result is awaited first, so a config failure
            // returns before the rank result is ever read.
            val levelConfigDeferred = async {
                LevelModule.loadLevelConfig(LevelType.LEVEL_WEALTH_HONOR)
            }
            val levelInfoDeferred = async {
                LevelModule.fetchLevelRank(
                    LevelType.LEVEL_WEALTH_HONOR,
                    ProfileModule.getCurrentUid()
                )
            }
            val levelConfigResult = levelConfigDeferred.await()
            if (levelConfigResult !is Result.Success) {
                ToastHelper.showResult(levelConfigResult)
                return@launch
            }
            val levelConfigRes = levelConfigResult.data.data
            // A null config map ends the coroutine with no toast and no value posted.
            val commonLevelConfigMap = levelConfigRes?.commonLevelConfigMap ?: return@launch
            val levelInfoResult = levelInfoDeferred.await()
            if (levelInfoResult !is Result.Success) {
                ToastHelper.showResult(levelInfoResult)
                return@launch
            }
            val levelInfoRes = levelInfoResult.data.data
            val levelInfo = levelInfoRes?.commonLevelInfo ?: return@launch
            // Non-positive package ids are dropped, so those levels get an empty reward list
            // below.
            val rewardIds = commonLevelConfigMap.values.map { it.levelRewardPackageId }.filter { it > 0 }
            val rewardMap = getRewardsMap(rewardIds)
            // Writes markList onto the topUserInfos objects inside commonLevelConfigMap, so it
            // must run before the mapping below copies those users into supporters.
            fullTopUserInfosMap(commonLevelConfigMap)
            val rewards = commonLevelConfigMap.values.mapNotNull {
                // Levels that WealthLevel.fromLevel does not recognize are skipped.
                val wealthLevel = WealthLevel.fromLevel(it.level) ?: return@mapNotNull null
                val rewards = rewardMap[it.levelRewardPackageId] ?: emptyList()
                // Rank is the 1-based position in topUserInfos. Only the entry matching the
                // current uid carries the user's own score, and all others get -1; for example,
                // the current user at index 2 gets rank 3 and levelInfo.score.
                val supporters = it.topUserInfos.mapIndexed { index, userInfoBrief ->
                    WealthSupporterData(
                        index + 1,
                        if (userInfoBrief.uid == ProfileModule.getCurrentUid()) levelInfo.score else -1L,
                        userInfoBrief
                    )
                }
                SolmeDorRewardData(wealthLevel, it.score, rewards, it.reachLevelCount, supporters)
            }.sortedByDescending { it.wealthLevel.level }
            sendMutable(liveData, rewards)
        }
        return liveData
    }

    /**
     * Maps package id to reward details with storeGoodsInfo filled in. A failed reward fetch
     * yields an empty map, while a failed goods fetch only leaves storeGoodsInfo null.
     */
    suspend fun getRewardsMap(rewardIds: List<Long>): Map<Long, List<RewardDetailData>> {
        if (rewardIds.isEmpty()) return emptyMap()
        val rewardMapResult = OperationModule.fetchRewardDetails(rewardIds)
        if (rewardMapResult !is Result.Success) {
            ToastHelper.showResult(rewardMapResult)
            return emptyMap()
        }
        val rewardMap = rewardMapResult.data.data ?: return emptyMap()
        // Ids are deduplicated across all packages so that one store request covers every reward.
        val goodsIds = rewardMap.values.flatten().map { it.rewardResourceId }.filter { it > 0 }.distinct()
        val goodsInfo = if (goodsIds.isEmpty()) {
            emptyMap()
        } else {
            val goodsInfoResult = StoreModule.fetchStoreGoods(goodsIds)
            if (goodsInfoResult is Result.Success) {
                goodsInfoResult.data
            } else {
                emptyMap()
            }
        }
        return rewardMap.mapValues {
            val rewardDetailData = it.value
            // Details are mutated in place, so the returned lists are the same objects that were
            // fetched.
            rewardDetailData.forEach { detail ->
                detail.storeGoodsInfo = goodsInfo[detail.rewardResourceId]
            }
            rewardDetailData
        }
    }

    /**
     * Sends one batch request covering top users with a positive uid and at least one tag id, then
     * sets markList in place on users found in the response. Failures are ignored without a toast.
     */
    suspend fun fullTopUserInfosMap(map: Map<Int, CommonLevelConfigInfo>) {
        val reqList = map.values.asSequence().flatMap { it.topUserInfos.asSequence() }.filter { it.uid > 0 && !it.tagIds.isNullOrEmpty() }
            .map { GoodsId(it.uid, it.tagIds!!, it.region) }.toList()
        if (reqList.isEmpty()) return
        val result = rankHttpService.batchGetGoodsRankMarks(reqList)
        if (result.isSuccess) {
            val data = (result as Result.Success).data.data
            if (data != null) {
                map.values.forEach {
                    it.topUserInfos.forEach { userInfo ->
                        val list = data[userInfo.uid] ?: return@forEach
                        // jumpUrl is null when parseExtraConfigInfo returns null.
                        userInfo.markList = list.map {
                            MarkItem(it.extraConfig.time, it.subType, it.sort, it.dynamicResourceUrl, it.url, it.parseExtraConfigInfo()?.jumpUrl)
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取个性签名的统计信息
     */
    fun getStatInfoFreq(): LiveData<StatInfoFreqRes> {
        val liveData = MutableLiveData<StatInfoFreqRes>()
        getOrCreateScope().launch {
            val result = ProfileModule.fetchStatInfo(StatInfoTagType.SIGNATURE)
            // Only a success with non-null data posts a value, and failures show no toast.
            if (result.isSuccess) {
                val data = (result as Result.Success).data.data
                if (data != null) {
                    sendMutable(liveData, data)
                }
            }
        }
        return liveData
    }
}
