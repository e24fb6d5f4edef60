/*
 * Loads a room's contribution rank board over HTTP and publishes it through LiveData. The
 * tab-driven getRankList fetches the board for the current room owner, refreshes userLevels for
 * every ranked uid plus the current user, and then posts the summary. On failure it reposts the
 * previous list collapsed. The RankListSource override fetches only this week's board and exposes
 * the caller's own entry. Both run in the view model's coroutine scope, so their results may
 * arrive in any order.
 */
package com.lanlatix.weparty.rank.roommember.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.data.Result2 as DataResource
import app.level.dashboard.RoomMemberInfo
import app.rank.BoardInfo
import app.rank.RankListReq
import app.rank.RankListResult
import app.rank.toSummary
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.util.lastWeekRange
import com.lanlatix.weparty.commonui.util.thisWeekRange
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.rank.data.RankListItemData
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.rank.constant.TimeTabIndex
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.launch
import rank.source.RankListSource
import rank2.RankApi

class RoomMemberContribRankViewModel : BaseViewModel(), RankListSource {

    val rankListLiveData: LiveData<RankListResult> = MutableLiveData()

    /**
     * This map is reassigned rather than mutated, and it is set before the list is posted, so
     * observers of rankListLiveData can look up levels for the list they receive.
     */
    var userLevels: Map<Long, RoomMemberInfo> = ConcurrentHashMap()

    private val rankHttpService by lazy { App.instance.networkService.createHttpService(RankApi::class.java) }

    fun getRankList(timeTabIndex: TimeTabIndex) {
        getOrCreateScope().launch {
            // Both week tabs send time type 1 and differ only by the date range. TOTAL sends 3
            // with no range.
            val apiTimeType = when (timeTabIndex) {
                TimeTabIndex.TOTAL -> 3
                TimeTabIndex.THIS_WEEK -> 1
                TimeTabIndex.LAST_WEEK -> 1
            }
            val timeRange = when (timeTabIndex) {
                TimeTabIndex.TOTAL -> null
                TimeTabIndex.THIS_WEEK -> thisWeekRange()
                TimeTabIndex.LAST_WEEK -> lastWeekRange()
            }
            val ownerId = RoomModule.ownerUid
            val boardInfo = BoardInfo(time = apiTimeType, roomId = ownerId)
            when (val result = rankHttpService.fetchRankBoard(RankListReq(boardInfo, "", timeRange))) {
                is DataResource.Success -> {
                    val res = result.data.data
                    // A success without a payload clears the list instead of keeping the old one.
                    if (res == null) {
                        rankListLiveData.setLiveData(RankListResult(ArrayList()))
                        return@launch
                    }
                    val uidSet = mutableSetOf<Long>().apply {
                        res.rankList.forEach {
                            add(it.uid)
                        }
                        // The current user is included so their level is available even when they
                        // are not ranked.
                        add(ProfileModule.currentUid)
                    }
                    userLevels = LevelModule.getJoinedRoomMemberInfo(uidSet, false)
                    rankListLiveData.setLiveData(res.toSummary())
                }

                is DataResource.Failure -> {
                    // On failure the list that was showing, or an empty one, is kept, but it is
                    // wrapped in a new result with expanded set to false.
                    val data = rankListLiveData.value
                    val rankListResult = RankListResult(data?.rankList ?: ArrayList())
                    rankListResult.expanded = false
                    rankListLiveData.setLiveData(rankListResult)
                }
            }
        }
    }

    /**
     * Each call returns a fresh LiveData and always queries this week. A success with a null
     * payload becomes Success(null).
     */
    override fun getRankList(): LiveData<DataResource<RankListItemData?>> {
        val liveData = MutableLiveData<DataResource<RankListItemData?>>()
        getOrCreateScope().launch {
            val boardInfo = BoardInfo(time = 1, roomId = RoomModule.ownerUid)
            when (val result = rankHttpService.fetchRankBoard(RankListReq(boardInfo, "", thisWeekRange()))) {
                is DataResource.Success -> {
                    val res = result.data.data
                    liveData.setLiveData(DataResource.Success(res?.mineRankInfo))
                }

                is DataResource.Failure -> {
                    // The failure is forwarded unchanged to the caller.
                    liveData.setLiveData(result)
                }
            }
        }
        return liveData
    }

}
