/*
 * Loads leaderboard data from a rank HTTP service and publishes it as one RankListResult through
 * rankListLiveData, which the view observes. The level board, the general board, likes, wealth
 * remarks, the wealth-charge toggle and signature decor changes all rewrite that same result and
 * emit it again. getRankList stores its newest result in latestRankResult and then fetches
 * hall-of-fame marks for the listed users. It merges those marks in only if no newer fetch has
 * replaced the result. The view model registers as a decor listener when built and unregisters in
 * onCleared, and a separate LiveData carries whether the game tab switch is shown.
 */
package com.lanlatix.weparty.rank.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.data.Result2
import app.common.data.Result2.Failure
import app.common.data.Result2.Success
import app.log.Logger3 as Logger
import app.profile.DecorUpdateListener
import app.rank.BoardInfo
import app.rank.LikeWealthUserReq
import app.rank.RankListReq
import app.rank.RankListResult
import app.rank.toSummary
import app.store.goods.GoodsId
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.profile.decorate.data.SignatureDecor
import com.lanlatix.weparty.module.rank.data.MarkItem
import com.lanlatix.weparty.module.rank.data.RankListItemData
import com.lanlatix.weparty.rank.RankMarkDataItem
import kotlinx.coroutines.launch
import rank2.RankApi

/**
 * Holds one shared board result; each action that changes a row rewrites that result and re-emits
 * it whole, so observers receive full boards rather than deltas.
 */
class RankListViewModel : BaseViewModel(), DecorUpdateListener {
    /**
     * Declared as read-only LiveData but backed by MutableLiveData and written through emit. A
     * null value means no board has loaded yet, and the like, remark, wealth-charge and decor
     * paths then treat it as nothing to update.
     */
    private val rankListLiveData: LiveData<RankListResult?> = MutableLiveData()

    private val wealthChargeVisibleLiveData: LiveData<Boolean> = MutableLiveData()

    /**
     * Volatile because getRankList writes it inside an io coroutine and loadHallOfFameTag reads it
     * after a network call. Only getRankList sets it, so level-board results never count as the
     * latest.
     */
    @Volatile
    private var latestRankResult: RankListResult? = null

    /**
     * Built on first access, so the HTTP service is not created until a request is made.
     */
    private val rankHttpServiceLazy: Lazy<RankApi> = lazy {
        App.instance.networkService.createHttpService(RankApi::class.java)
    }

    /**
     * Paired with removeUserListener in onCleared; without that call the registration would
     * outlive the cleared view model.
     */
    init {
        ProfileModule.addUserListener(this)
    }

    private fun getRankHttpService(): RankApi = rankHttpServiceLazy.value

    override fun onCleared() {
        super.onCleared()
        ProfileModule.removeUserListener(this)
    }

    /**
     * 获取等级榜
     * [range][Int] 种类
     * [type][Int] 榜单类型
     * [timestamp][Long] 时间戳，单位毫秒
     * [boardDate][String] 时间字符串
     */
    fun getGameRankList(range: Int, type: Int, timestamp: Long, boardDate: String?) {
        // Formatted on the caller's thread before launching, whereas getRankList formats inside
        // its io coroutine.
        val boardTime = DateUtils2.formatDateTime(timestamp)
        getOrCreateScope().launch {
            // type is only logged here; the request carries just range in BoardInfo.
            val data = getRankHttpService().fetchGameLevelRankBoard(
                RankListReq(
                    boardInfo = BoardInfo(range = range),
                    boardTime = boardTime,
                    boardDate = boardDate,
                )
            )
            Logger.logResult("tag_rank", "getGameRankList, range:$range, type:$type, boardTime:$boardTime, boardDate:$boardDate", data)
            if (data is Success) {
                val rankListRes = data.data.data
                // A success with no body publishes an empty board rather than leaving the previous
                // rows on screen.
                if (rankListRes == null) {
                    emit(rankListLiveData, RankListResult(rankList = mutableListOf()))
                    return@launch
                }
                emit(rankListLiveData, rankListRes.toSummary())
            } else if (data is Failure) {
                // On failure the previous rows are kept, or an empty list if none were loaded. The
                // other fields fall back to RankListResult defaults, and expanded is forced to
                // false.
                emit(rankListLiveData, RankListResult(rankList = rankListLiveData.value?.rankList ?: mutableListOf()).apply {
                    expanded = false
                })
            }
        }
    }

    fun getGameTabState() {
        getOrCreateScope().launch {
            // Asks only for the tab-switch decor; a missing entry counts as hidden.
            val decors = GameModule.isGameShow(listOf(DecorType.GAME_TAB_SWITCH))
            val gameDecor = decors[DecorType.GAME_TAB_SWITCH]
            if (gameDecor != null && gameDecor.show) {
                emit(wealthChargeVisibleLiveData, true)
            } else {
                emit(wealthChargeVisibleLiveData, false)
            }
        }
    }

    /**
     * 获取榜单
     * [range][Int] 种类
     * [type][Int] 榜单类型
     * [time][Int] 枚举时间类型
     * [boardTimestamp][Long] 时间戳，单位毫秒
     * [boardDate][String] 时间字符串
     */
    fun getRankList(range: Int, type: Int, time: Int, boardTimestamp: Long, boardDate: String?) {
        // Runs on the io dispatcher, so the request, the date formatting and the follow-up mark
        // fetch all happen off the main thread.
        getOrCreateScope().launch(Dispatcher.io) {
            val boardTime = DateUtils2.formatDateTime(boardTimestamp)
            val data = getRankHttpService().fetchRankBoard(
                RankListReq(
                    boardInfo = BoardInfo(range = range, type = type, time = time),
                    boardTime = boardTime,
                    boardDate = boardDate,
                )
            )
            Logger.logResult("tag_rank", "getRankList, range:$range, type:$type, time:$time, boardTime:$boardTime, boardDate:$boardDate", data)

            if (data is Success) {
                val rankListRes = data.data.data
                if (rankListRes == null) {
                    emit(rankListLiveData, RankListResult(rankList = mutableListOf()))
                    return@launch
                }
                val result = rankListRes.toSummary()
                // Recorded before emitting so loadHallOfFameTag can later tell whether this result
                // is still the newest one.
                latestRankResult = result
                emit(rankListLiveData, result)
                // Rows are emitted first, and mark badges arrive later with a second emit of the
                // same object.
                loadHallOfFameTag(result)
            } else if (data is Failure) {
                emit(rankListLiveData, RankListResult(rankList = rankListLiveData.value?.rankList ?: mutableListOf()).apply {
                    expanded = false
                })
            }
        }
    }

    fun refreshRankList() {
        // Reloads with the same range, type and time that likeWealthUser sends, using the current
        // time and no date string.
        getRankList(3, 9, 3, System.currentTimeMillis(), null)
    }

    fun getRankListLiveData(): LiveData<RankListResult?> {
        return rankListLiveData
    }

    fun getWealthChargeVisibleLiveData(): LiveData<Boolean> {
        return wealthChargeVisibleLiveData
    }

    /**
     * Returns a fresh one-shot LiveData per call for the like outcome, while the board itself
     * changes through rankListLiveData.
     */
    fun likeWealthUser(likeUid: Long): LiveData<Result2<Any?>> {
        val likeResultLiveData = SingleLiveData<Result2<Any?>>()
        getOrCreateScope().launch {
            val curUser = ProfileModule.getCurrentUserInfo()
            val result = getRankHttpService().likeRankBoard(
                LikeWealthUserReq(
                    boardInfo = BoardInfo(range = 3, type = 9, time = 3),
                    likeUid = likeUid,
                    region = curUser?.region,
                )
            )
            Logger.logResult("tag_rank", "likeWealthUser, likeUid:$likeUid", result)
            if (result is Success) {
                val likeResultData = result.data.data
                val oldList = rankListLiveData.value
                if (oldList == null) {
                    emit(likeResultLiveData, Success(Any()))
                    return@launch
                }
                val uid = ProfileModule.getCurrentUid()
                // Matches the row by uid. When the user likes themselves (non-zero current uid
                // equal to likeUid), a row flagged isMyself also matches even if its uid differs.
                val findUserItem = oldList.rankList.find { rankData ->
                    (rankData.userInfo?.uid == likeUid) || (rankData.userInfo?.let { (uid != 0L && likeUid == uid && it.isMyself) } == true)
                }
                if (findUserItem != null) {
                    // Prefers the count from the server; when the response carries none, the local
                    // count is bumped, e.g. 7 becomes 8.
                    findUserItem.likeUidCount = likeResultData?.likeUidCount ?: (findUserItem.likeUidCount + 1)
                }
                // The uid is appended without a duplicate check, so liking the same uid twice
                // lists it twice.
                val list = ArrayList(oldList?.likeUidList ?: listOf())
                list.add(likeUid)
                emit(rankListLiveData, oldList.copy(likeUidList = list))
                emit(likeResultLiveData, Success(Any()))
            } else if (result is Failure) {
                emit(likeResultLiveData, result)
            }
        }
        return likeResultLiveData
    }

    /**
     * Replaces the current user's row with a copy that carries the new wealthChargeView flag and
     * takes rankScore from mineRankInfo when present. It then assigns the new list into the
     * existing result and re-emits that same object.
     */
    fun updateMyWealthChargeView(isVisible: Boolean) {
        // Returns at once when no board is loaded, without launching a coroutine.
        val rankListResult = rankListLiveData.value ?: return
        getOrCreateScope().launch {
            val myUid = ProfileModule.getCurrentUid()
            val rankList = rankListResult.rankList.map { rankData ->
                if (rankData.uid == myUid) {
                    rankData.copy(
                        rankScore = rankListResult.mineRankInfo?.rankScore ?: rankData.rankScore,
                        userInfo = rankData.userInfo?.copy(
                            wealthChargeView = isVisible
                        )
                    )
                } else {
                    rankData
                }
            }
            rankListResult.rankList = rankList
            rankListResult.mineRankInfo?.let { mineRankInfo ->
                rankListResult.mineRankInfo = mineRankInfo.copy(
                    userInfo = mineRankInfo.userInfo?.copy(wealthChargeView = isVisible)
                )
            }
            emit(rankListLiveData, rankListResult)
        }
    }

    /**
     * 批量拉取榜单用户的标记，并更新到榜单数据
     */
    private suspend fun loadHallOfFameTag(result: RankListResult) {
        val ids = ArrayList<GoodsId>()

        // Only users with a positive uid and a non-empty tag list are queried; rows with uid 0 or
        // no tagIds are skipped.
        val fetchList = result.rankList.mapNotNull { info ->
            val userInfo = info.userInfo

            return@mapNotNull if (userInfo == null || userInfo.uid <= 0) {
                null
            } else {
                val tagIds = userInfo.tagIds
                if (tagIds.isNullOrEmpty()) null else GoodsId(userInfo.uid, tagIds, userInfo.region)
            }
        }

        ids.addAll(fetchList)

        val mineUserInfo = result.mineRankInfo?.userInfo
        if (mineUserInfo != null && !mineUserInfo.tagIds.isNullOrEmpty()) {
            // The current user is added even if they also appear in the list, so their uid can be
            // requested twice.
            ids.add(GoodsId(mineUserInfo.uid, mineUserInfo.tagIds!!, mineUserInfo.region))
        }

        // Skips the network call when nobody has tags.
        if (ids.isEmpty()) return

        val data = getRankHttpService().batchGetGoodsRankMarks(ids)
        if (data is Success) {
            val markDataInfos = data.data.data ?: return
            // Looks up marks by uid; rows without a matching entry come back unchanged.
            val rankList = result.rankList.map { info ->
                val key = info.userInfo?.uid
                semoticsMarkInfo(markDataInfos, info, key)
            }
            result.rankList = rankList
            result.mineRankInfo = result.mineRankInfo?.let { info ->
                val key = info.userInfo?.uid
                semoticsMarkInfo(markDataInfos, info, key)
            }
            // Identity check: if another getRankList finished while marks were loading,
            // latestRankResult points at a newer object and this result is not emitted, though it
            // has already been modified.
            if (latestRankResult !== result) return
            emit(rankListLiveData, result)
        }
    }

    /**
     * 用 key 对应的标记数据生成带标记的榜单项，无数据时原样返回
     */
    private fun semoticsMarkInfo(markDataInfos: Map<Long, List<RankMarkDataItem>>, info: RankListItemData, key: Long?): RankListItemData {
        // A null key or a missing entry returns the row untouched; otherwise markList is replaced
        // entirely, not merged.
        val markData = markDataInfos[key] ?: return info
        val mark = mutableListOf<MarkItem>()
        markData.forEach {
            mark.add(
                MarkItem(
                    timeType = it.extraConfig.time,
                    type = it.subType,
                    rank = it.sort,
                    bgResourceUrl = it.dynamicResourceUrl,
                    placeResourceUrl = it.url,
                    jumpUrl = it.parseExtraConfigInfo()?.jumpUrl
                )
            )
        }
        return info.copy(userInfo = info.userInfo?.copy(markList = mark))
    }

    /**
     * Saves the remark as a wealth-remark decor first, and the cached board is patched only on
     * success.
     */
    fun updateWealthRemark(remark: String): LiveData<Result2<Any?>> {
        val liveData = SingleLiveData<Result2<Any?>>()
        getOrCreateScope().launch {
            val result = ProfileModule.fetchDecor(DecorType.USER_CONFIG_WEALTH_REMARK, remark)
            Logger.logResult("tag_rank", "updateWealthRemark, remark:$remark", result)
            if (result is Success) {
                val useRank = rankListLiveData.value
                if (useRank == null) {
                    emit(liveData, Success(Any()))
                    return@launch
                }
                val uid = ProfileModule.getCurrentUid()
                // A zero current uid matches no row, so nothing is patched but success is still
                // reported.
                val findUserItem = if (uid == 0L) null else {
                    useRank.rankList.find { rankData -> (rankData.userInfo?.uid == uid) || (rankData.userInfo?.isMyself == true) }
                }
                // Sets the signature inside the existing row without copying, then re-emits the
                // same result object.
                findUserItem?.userInfo?.userWealthLevelInfo?.signature = remark
                emit(rankListLiveData, useRank)
                emit(liveData, Success(Any()))
            } else if (result is Failure) {
                emit(liveData, result)
            }
        }
        return liveData
    }

    /**
     * Reacts only when the current user's decor map holds a SignatureDecor; other users' entries
     * and other decor types are ignored.
     */
    override fun onDecorListUpdated(map: Map<Long, Map<DecorType, DecorItem>>) {
        val curUserDecor = map[ProfileModule.getCurrentUid()]
        val decor = curUserDecor?.get(DecorType.USER_CONFIG_SIGNATURE) as? SignatureDecor ?: return
        val useRank = rankListLiveData.value ?: return
        val uid = ProfileModule.getCurrentUid()
        // Both the list row and mineRankInfo get the new signatureUrl, since the current user can
        // appear in either place.
        useRank.rankList = useRank.rankList.map {
            if (it.uid != uid) {
                it
            } else {
                it.copy(
                    userInfo = it.userInfo?.copy(
                        userWealthLevelInfo = it.userInfo?.userWealthLevelInfo?.copy(
                            signatureUrl = decor.url
                        )
                    )
                )
            }
        }
        useRank.mineRankInfo = useRank.mineRankInfo?.copy(
            userInfo = useRank.mineRankInfo?.userInfo?.copy(
                userWealthLevelInfo = useRank.mineRankInfo?.userInfo?.userWealthLevelInfo?.copy(
                    signatureUrl = decor.url
                )
            )
        )
        emit(rankListLiveData, useRank)
    }
}
