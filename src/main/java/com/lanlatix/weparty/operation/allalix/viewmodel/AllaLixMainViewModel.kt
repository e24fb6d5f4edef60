/*
 * Loads rocket state (points, countdown, reward levels, contributors) and two dated leaderboards
 * from AllaLixApi and publishes them into LiveData for the screen. fetchRocketInfo is the main
 * entry point: on success it arms a countdown timer and starts a polling loop, in which
 * startRefreshRocketInfo and refreshRocketInfo reschedule each other. The poll interval backs off
 * when the server reports too many requests. Each board keeps a per-date cache, and a fetch
 * without a date resets that cache and selects the newest date. The manager listener is registered
 * in init and removed in onCleared, and a page reaching END triggers a full reload.
 */
package com.lanlatix.weparty.operation.allalix.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.livedata.MutableLiveData as IMutableLiveData
import com.lanlatix.frame.mvvm.livedata.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.operation.allalix.data.RewardPackageData
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.operation.allalix.data.AllaLixPage
import com.lanlatix.weparty.operation.allalix.data.AllaLixPageStatus
import com.lanlatix.weparty.operation.allalix.manager.AllaLixPageListener
import com.lanlatix.weparty.operation.allalix.manager.getAllaLixManager
import app.common.data.Result2
import app.log.Logger3
import app.allalix.api.AllaLixApi
import app.allalix.model.ContributionUser
import app.allalix.model.RedEnvelopeInfo as RedEnvelopeInfo2
import app.allalix.model.RoomContributeRankBoardRsp
import app.allalix.model.TalriLixBoardRsp
import app.allalix.model.ShowRewardPackageInfo
import app.allalix.model.ShowTextBubbleInfo
import app.allalix.model.UserRankBoardRsp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import viewmodel.ToastHelper

class AllaLixMainViewModel : BaseViewModel(), AllaLixPageListener {
    private val httpService by lazy { App.instance.networkService.getService(AllaLixApi::class.java) }

    private var refreshJob: Job? = null
    /**
     * Milliseconds added to the server countdown before the timer fires; it keeps 10000 until the
     * first successful fetchRocketInfo replaces it with delaySec * 1000.
     */
    private var countdownOffset = 10000L
    /**
     * Floor for the poll interval, taken from refreshSec * 1000 on each successful
     * fetchRocketInfo.
     */
    private var minRefreshInterval = 10000L
    /**
     * Current poll delay: it is reset to the floor by fetchRocketInfo, halved toward the floor
     * after a successful poll, and doubled after a REQUEST_TOO_OFTEN failure.
     */
    private var refreshInterval = 10000L

    /**
     * Boards keyed by board date, shown at once when that date is requested again; cleared
     * whenever a board is fetched without a date.
     */
    private var userRankBoards = hashMapOf<String, UserRankBoardRsp>()
    private var talriLixBoards = hashMapOf<String, TalriLixBoardRsp>()
    /**
     * Reward level ids that already triggered a full refetch, so each level triggers at most once
     * until the countdown timer clears the set.
     */
    private var notifiedRewardIds = hashSetOf<Long>()

    val rankTabIndex: IMutableLiveData<Int> = MutableLiveData()
    val rocketPoints: IMutableLiveData<Long> = MutableLiveData()
    val rocketTargetPoints: IMutableLiveData<Long> = MutableLiveData()
    val countdown: IMutableLiveData<Long> = MutableLiveData()
    val rocketInfo: IMutableLiveData<ShowTextBubbleInfo> = MutableLiveData()
    val rocketStatusInfo: IMutableLiveData<ShowRewardPackageInfo> = MutableLiveData()
    val rewardLevels: IMutableLiveData<List<RedEnvelopeInfo2>> = MutableLiveData()
    val rewardItems: IMutableLiveData<List<ContributionUser>> = MutableLiveData()
    val userRankDates: IMutableLiveData<List<String>> = MutableLiveData()
    val userRankDateIndex: IMutableLiveData<Int> = MutableLiveData()
    val userRankBoard: IMutableLiveData<UserRankBoardRsp> = MutableLiveData()
    val talriLixDates: IMutableLiveData<List<String>> = MutableLiveData()
    val talriLixDateIndex: IMutableLiveData<Int> = MutableLiveData()
    val talriLixBoard: IMutableLiveData<TalriLixBoardRsp> = MutableLiveData()

    private val currentUid: Long
        get() = ProfileModule.getCurrentUid()

    /**
     * A null index counts as 0, and an index outside the list yields null, which makes
     * refreshTalriLixBoard take the reset path of fetchTalriLixBoard.
     */
    val talriLixDate: String?
        get() = talriLixDates.value?.getOrNull(talriLixDateIndex.value ?: 0)

    val userRankDate: String?
        get() = userRankDates.value?.getOrNull(userRankDateIndex.value ?: 0)

    private var countdownJob: Job? = null

    init {
        getAllaLixManager().addListener(this)
    }

    /**
     * countdownJob runs in its own CoroutineScope on the main dispatcher rather than the view
     * model scope, so this cancel is what stops it once the view model is gone.
     */
    override fun onCleared() {
        super.onCleared()
        countdownJob?.cancel()
        refreshJob?.cancel()
        getAllaLixManager().removeListener(this)
    }

    /**
     * Only the END status reloads; any other status, including null, is ignored.
     */
    override fun onPageStatusChanged(page: AllaLixPage?, status: AllaLixPageStatus?) {
        if (status == AllaLixPageStatus.END) {
            fetchRocketInfo()
        }
    }

    /**
     * The uid is read before launching so the request uses the user current at call time. A null
     * payload or a failure returns without calling startRefreshRocketInfo, so this call schedules
     * no poll in those cases.
     */
    fun fetchRocketInfo() {
        val uid = currentUid
        getOrCreateScope().launch {
            val result = httpService.getRocketInfo(uid)
            Logger3.log(TAG, "getRocketInfo, uid:$uid", result)
            when (result) {
                is Result2.Success -> {
                    val rsp = result.data.data ?: return@launch
                    rocketPoints.setLiveValue(rsp.score)
                    rocketTargetPoints.setLiveValue(rsp.zeroTimeStamp)
                    setCountdown(rsp.countdown)
                    rewardLevels.setLiveValue(rsp.redEnvelopeInfos)
                    rewardItems.setLiveValue(rsp.rocketScore.contributionUserList)
                    // The server sends seconds; the delays here are in milliseconds.
                    countdownOffset = rsp.delaySec * 1000L
                    minRefreshInterval = rsp.refreshSec * 1000L
                    // Any backoff from earlier polls is discarded, so polling restarts at the
                    // server's rate.
                    refreshInterval = minRefreshInterval
                    startRefreshRocketInfo()
                }

                is Result2.Failure -> ToastHelper.showResult(result)
            }
        }
    }

    /**
     * The returned SingleLiveData receives exactly one result. A success whose map has no entry
     * for the id is turned into Failure(CommonDataNullError), and a network failure is toasted and
     * passed through unchanged.
     */
    fun fetchRewardPackageInfo(packageId: Long): LiveData<Result2<List<RewardPackageData>>> {
        val result = SingleLiveData<Result2<List<RewardPackageData>>>()
        getOrCreateScope().launch {
            val id = packageId
            val rsp = httpService.getRewardPackageInfoByIds(listOf(id))
            Logger3.log(TAG, "getRewardPackageInfo, packageId:$packageId", rsp)
            val data = when (rsp) {
                is Result2.Success -> {
                    val r = rsp.data.data?.get(id)
                    if (r == null) Result2.Failure(CommonDataNullError()) else Result2.Success(r)
                }

                is Result2.Failure -> {
                    ToastHelper.showResult(rsp)
                    rsp
                }
            }
            result.setLiveValue(data)
        }
        return result
    }

    fun setTalriLixDateIndex(index: Int) {
        getOrCreateScope().launch {
            // The index must be stored first, because refreshTalriLixBoard reads it through
            // talriLixDate.
            talriLixDateIndex.setLiveValue(index)
            refreshTalriLixBoard()
        }
    }

    /**
     * The index is stored before refreshing, for the same reason as in setTalriLixDateIndex, since
     * refreshUserRankBoard reads it through userRankDate.
     */
    fun setUserRankDateIndex(index: Int) {
        getOrCreateScope().launch {
            userRankDateIndex.setLiveValue(index)
            refreshUserRankBoard()
        }
    }

    fun setRocketInfo(info: ShowTextBubbleInfo) {
        rocketInfo.setLiveValue(info)
    }

    fun setRocketStatusInfo(info: ShowRewardPackageInfo) {
        rocketStatusInfo.setLiveValue(info)
    }

    fun setRankTabIndex(index: Int) {
        rankTabIndex.setLiveValue(index)
    }

    /**
     * Same result shape as fetchRewardPackageInfo: a success with a null payload becomes
     * Failure(CommonDataNullError).
     */
    fun fetchRoomContributeRankBoard(roomId: Long, boardDate: String?): LiveData<Result2<RoomContributeRankBoardRsp>> {
        val result = SingleLiveData<Result2<RoomContributeRankBoardRsp>>()
        val uid = currentUid
        getOrCreateScope().launch {
            val rsp = httpService.getRoomContributeRankBoard(uid, roomId, boardDate = boardDate)
            Logger3.log(TAG, "getRoomContributeRankBoard, uid:$uid, roomId:$roomId, boardDate:$boardDate", rsp)
            val data = when (rsp) {
                is Result2.Success -> {
                    val r = rsp.data.data
                    if (r == null) Result2.Failure(CommonDataNullError()) else Result2.Success(r)
                }

                is Result2.Failure -> {
                    ToastHelper.showResult(rsp)
                    rsp
                }
            }
            result.setLiveValue(data)
        }
        return result
    }

    /**
     * With a date, a cached board is shown first and then replaced by the network response.
     * Without a date, the cache is cleared, the date list is replaced and its last entry is
     * selected. For example, dates [d1, d2, d3] set the index to 2 and store the response under
     * d3. An empty or null date list publishes nothing.
     */
    fun fetchTalriLixBoard(boardDate: String? = null) {
        val uid = currentUid
        getOrCreateScope().launch {
            if (boardDate != null) {
                talriLixBoards[boardDate]?.also {
                    talriLixBoard.setLiveValue(it)
                }
            }
            val result = httpService.getTalriLixBoard(uid, boardDate = boardDate)
            Logger3.log(TAG, "getTalriLixBoard, uid:$uid, boardDate:$boardDate", result)
            when (result) {
                is Result2.Success -> {
                    val rsp = result.data.data ?: return@launch
                    val dates = rsp.boardDateList?.toList()
                    // The elvis chain yields the requested date or the newly selected last date,
                    // and it returns early when neither exists, so no board is stored under a
                    // missing key.
                    val date = boardDate ?: run {
                        talriLixBoards.clear()
                        if (dates?.isNotEmpty() == true) {
                            // Dates must be set before the index so talriLixDate resolves against
                            // the new list.
                            talriLixDates.setLiveValue(dates) // load dates first
                            val dateIndex = dates.lastIndex
                            talriLixDateIndex.setLiveValue(dateIndex)
                            dates.getOrNull(dateIndex)
                        } else {
                            null
                        }
                    } ?: return@launch
                    talriLixBoards[date] = rsp
                    talriLixBoard.setLiveValue(rsp)
                }

                is Result2.Failure -> ToastHelper.showResult(result)
            }
        }
    }

    /**
     * Follows the same cache, reset and last-date rules as fetchTalriLixBoard, applied to the user
     * rank LiveData.
     */
    fun fetchUserRankBoard(boardDate: String? = null) {
        val uid = currentUid
        getOrCreateScope().launch {
            if (boardDate != null) {
                userRankBoards[boardDate]?.also {
                    userRankBoard.setLiveValue(it)
                }
            }
            val result = httpService.getUserRankBoard(uid, boardDate = boardDate)
            Logger3.log(TAG, "getUserRankBoard, uid:$uid, boardData:$boardDate", result)
            when (result) {
                is Result2.Success -> {
                    val rsp = result.data.data ?: return@launch
                    val dates = rsp.boardDateList?.toList()
                    val date = boardDate ?: run {
                        userRankBoards.clear()
                        if (dates?.isNotEmpty() == true) {
                            userRankDates.setLiveValue(dates) // load dates first
                            val dateIndex = dates.lastIndex
                            userRankDateIndex.setLiveValue(dateIndex)
                            dates.getOrNull(dateIndex)
                        } else {
                            null
                        }
                    } ?: return@launch
                    userRankBoards[date] = rsp
                    userRankBoard.setLiveValue(rsp)
                }

                is Result2.Failure -> ToastHelper.showResult(result)
            }
        }
    }

    /**
     * This refetches the selected date. When no date resolves, it falls back to the dateless fetch
     * that reloads the date list.
     */
    fun refreshTalriLixBoard() {
        fetchTalriLixBoard(talriLixDate)
    }

    fun refreshUserRankBoard() {
        fetchUserRankBoard(userRankDate)
    }

    /**
     * Cancelling first keeps at most one pending delay. Cancelling does not stop a
     * refreshRocketInfo request already in flight, because that request runs in its own launched
     * job.
     */
    fun startRefreshRocketInfo() {
        refreshJob?.cancel()
        refreshJob = getOrCreateScope().launch {
            delay(refreshInterval)
            refreshRocketInfo()
        }
    }

    /**
     * Each outcome except a null success payload calls startRefreshRocketInfo again, so the loop
     * continues through failures and stops only on an empty success.
     */
    fun refreshRocketInfo() {
        val uid = currentUid
        getOrCreateScope().launch {
            val result = httpService.refreshRocketVal(uid)
            Logger3.log(TAG, "refreshRocketInfo, uid:$uid", result)
            when (result) {
                is Result2.Success -> {
                    val rsp = result.data.data ?: return@launch
                    rocketPoints.setLiveValue(rsp.score)
                    rewardItems.setLiveValue(rsp.contributionUserList)
                    checkRewardTrigger()
                    // Example with a floor of 5000: an interval of 20000 becomes 10000 after one
                    // success, 5000 after the next, and then stays at 5000.
                    refreshInterval = refreshInterval.div(2).coerceAtLeast(minRefreshInterval)
                    startRefreshRocketInfo()
                }

                is Result2.Failure -> {
                    // Other failures keep the current interval but still reschedule.
                    if (result.error.serverCode == ServerCode.REQUEST_TOO_OFTEN.code) {
                        refreshInterval = refreshInterval.times(2)
                    }
                    startRefreshRocketInfo()
                }
            }
        }
    }

    /**
     * This does nothing until both reward levels and points are loaded. The first level not yet
     * notified whose targetVal is reached triggers one full fetchRocketInfo and is recorded, and
     * at most one level fires per call.
     */
    fun checkRewardTrigger() {
        val rewards = rewardLevels.value ?: return
        val points = rocketPoints.value ?: return
        for (reward in rewards) {
            if (reward.id !in notifiedRewardIds && points >= reward.targetVal) {
                fetchRocketInfo()
                notifiedRewardIds.add(reward.id)
                break
            }
        }
    }

    /**
     * This publishes the value and replaces any running timer. delay treats countdown +
     * countdownOffset as milliseconds, so a countdown of 30000 with an offset of 10000 fires after
     * 40000 ms. The timer then refetches rocket info, reloads the board of the current tab with no
     * date, and clears the notified reward ids.
     */
    fun setCountdown(countdown: Long) {
        this.countdown.setLiveValue(countdown)
        countdownJob?.cancel()
        countdownJob = CoroutineScope(Dispatcher.main()).launch {
            delay(countdown + countdownOffset)
            fetchRocketInfo()
            val tab = rankTabIndex.value
            // Tab 0 selects the user rank board; any other value, including an unset null tab,
            // selects the TalriLix board.
            if (tab != 0) {
                fetchTalriLixBoard()
            } else {
                fetchUserRankBoard()
            }
            notifiedRewardIds.clear()
        }
    }

    companion object {
        /**
         * Log tag passed to every Logger3 call in this class.
         */
        private const val TAG = "AllaLixMainViewModel"
    }
}
