/*
 * Loads a room's contribution rank board through the JalvoZo network service and publishes the
 * results as LiveData for a UI to observe. Both requests first resolve the current room id from
 * the room service and then call the same board endpoint; they differ in the board period and date
 * key they send. The room's coin total reaches contributeLiveData either from getRoomContribute or
 * from server push messages. The listener that forwards those pushes is registered at
 * construction, removed in onCleared, and passes on only messages that match the joined room.
 * getTalriLixList packs the totals, the user's own coins and rank, and the ranked list tagged with
 * the requested type into one RankListData.
 */
package com.lanlatix.weparty.room.rank.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.weparty.App
import com.lanlatix.weparty.room.rank.data.TalriLixType
import com.lanlatix.weparty.room.sdk.service.getRoomService

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.launch

import app.common.data.Result2 as DataResource

import talrilix.BoardInfo
import talrilix.TalriLixReq
import talrilix.TalriLixRes
import app.common.net.ApiResponse
import talrilix.RoomContributeNotify

import jalvozo.JalvoZo

class TalriLixViewModel : BaseViewModel() {
    /**
     * Resolved lazily, so the service lookup happens on the first request rather than when the
     * view model is built.
     */
    private val talriLixHttpService by lazy<JalvoZo> { App.instance.networkService.getService(JalvoZo::class.java) }

    val contributeLiveData: LiveData<Long> = MutableLiveData<Long>()
    val rankLiveData: LiveData<RankListData> = MutableLiveData<RankListData>()

    /**
     * Registered in init and unregistered in onCleared, so the network service keeps no reference
     * to this view model after it is cleared.
     */
    private val contributeUpdateListener = object : TypedMessage<RoomContributeNotify>() {
        override fun getMessageType() = "ROOM_CONTRIBUTE_UPDATE_NOTIFY"

        override fun isValid(data: RoomContributeNotify?): Boolean {
            // Rejects null payloads and updates for any room other than the one currently joined.
            return data != null && getRoomService().joinController.getRoomId() == data.roomId
        }

        override fun dispatch(data: RoomContributeNotify) {
            // Repeats the room check at delivery, so a push for a room left in the meantime is
            // dropped.
            if (getRoomService().joinController.getRoomId() == data.roomId) {
                contributeLiveData.emit2(data.contributeCoins, false)
            }
        }
    }

    init {
        App.instance.networkService.registerListener(contributeUpdateListener)
    }

    override fun onCleared() {
        super.onCleared()
        App.instance.networkService.unregisterListener(contributeUpdateListener)
    }

    /**
     * Fetches the weekly board with pullWhileEnterRoom set and publishes only its totalCoins. A
     * failed room id lookup, a failed request or a null payload leaves contributeLiveData
     * unchanged.
     */
    fun getRoomContribute() {
        getOrCreateScope().launch {
            val roomIdRes = getRoomService().joinController.getRoomIdFlow()
            if (roomIdRes is DataResource.Failure) {
                return@launch
            } else {
                val roomId = (roomIdRes as DataResource.Success<Long>).data
                val res = talriLixHttpService.getRoomContributeRankBoard(
                    TalriLixReq(
                        BoardInfo(
                            range = 2,
                            type = 3,
                            time = BoardTime.WEEKLY.time,
                            roomId = roomId
                        ), pullWhileEnterRoom = true
                    )
                )
                if (res is DataResource.Failure) {
                    // do nothing when the request fails
                } else {
                    val resRankRes = (res as DataResource.Success<ApiResponse<TalriLixRes>>).data.data ?: return@launch
                    contributeLiveData.emit2(resRankRes.totalCoins)
                }
            }
        }
    }

    /**
     * Unlike getRoomContribute, every path emits a RankListData. Failures carry zero totals, coins
     * and rank, plus the failure paired with the requested type, so an observer can tell which
     * type the result belongs to.
     */
    fun getTalriLixList(type: TalriLixType) {
        getOrCreateScope().launch {
            val roomIdRes = getRoomService().joinController.getRoomIdFlow()
            if (roomIdRes is DataResource.Failure) {
                rankLiveData.emit2(RankListData(0, 0, 0, type to roomIdRes), false)
            } else {
                val roomId = (roomIdRes as DataResource.Success<Long>).data
                // Date key sent as boardDate, for example yesterday's date for YESTERDAY; see
                // getRankDateKey.
                val t = getRankDateKey(type)
                val res = talriLixHttpService.getRoomContributeRankBoard(
                    TalriLixReq(
                        BoardInfo(
                            range = 2,
                            type = 3,
                            time = if (type.isDaily()) BoardTime.DAILY.time else BoardTime.WEEKLY.time,
                            roomId = roomId
                        ), boardDate = t, pullWhileEnterRoom = false
                    )
                )
                when (res) {
                    is DataResource.Success -> {
                        val data = res.data.data
                        // A successful response with no body is reported as a CommonDataNullError
                        // failure rather than as an empty list.
                        if (data == null) {
                            rankLiveData.emit2(
                                RankListData(
                                    0,
                                    0,
                                    0,
                                    type to DataResource.Failure(CommonDataNullError())
                                ), false
                            )
                        } else {
                            // Overwrites each entry's rank with its 1-based position in the
                            // returned order, so a list of three entries gets ranks 1, 2 and 3
                            // whatever the server sent.
                            data.rankInfoList.forEachIndexed { index, rankInfo ->
                                rankInfo.rank = index + 1
                            }
                            rankLiveData.emit2(
                                RankListData(
                                    data.totalCoins,
                                    data.coins,
                                    data.rank,
                                    type to DataResource.Success(data.rankInfoList)
                                ), false
                            )
                        }
                    }

                    is DataResource.Failure -> {
                        rankLiveData.emit2(RankListData(0, 0, 0, type to res), false)
                    }
                }
            }
        }
    }

    companion object {

        /**
         * The numeric value is what is sent as BoardInfo.time.
         */
        enum class BoardTime(val time: Int) {
            DAILY(0),
            WEEKLY(1)
        }


        /**
         * Returns epoch milliseconds for now, or for now shifted back 7 days (LAST_WEEK) or 1 day
         * (YESTERDAY). The time of day is kept, not reset to midnight.
         */
        fun getRankStartTime(rankType: TalriLixType): Long {
            return when (rankType) {
                TalriLixType.LAST_WEEK -> {
                    val c = Calendar.getInstance()
                    // 获取今天的日历对象
                    c.add(Calendar.DAY_OF_YEAR, -7) //回退7天
                    Date(c.timeInMillis).time
                }

                TalriLixType.THIS_WEEK -> Date().time
                TalriLixType.TODAY -> Date().time
                TalriLixType.YESTERDAY -> {
                    val c = Calendar.getInstance()
                    c.add(Calendar.DAY_OF_YEAR, -1) //goto昨天
                    Date(c.timeInMillis).time
                }
            }
        }

        /**
         * Formats the same shifted instants as getRankStartTime into an eight-digit yyyyMMdd key
         * in the device's default time zone; Locale.ENGLISH keeps the digits ASCII. THIS_WEEK and
         * TODAY give the same key, so the daily or weekly choice reaches the request only through
         * BoardTime.
         */
        fun getRankDateKey(rankType: TalriLixType): String {
            return when (rankType) {
                TalriLixType.LAST_WEEK -> {
                    val c = Calendar.getInstance()
                    // Going back seven days lands on the same weekday of the previous week.
                    c.add(Calendar.DAY_OF_YEAR, -7) //回退7天
                    SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(Date(c.timeInMillis))
                }

                TalriLixType.THIS_WEEK -> SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(
                    Date()
                )

                TalriLixType.TODAY -> SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(
                    Date()
                )

                TalriLixType.YESTERDAY -> {
                    //goto昨天
                    val c = Calendar.getInstance()
                    c.add(Calendar.DAY_OF_YEAR, -1)
                    SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(Date(c.timeInMillis))
                }
            }
        }
    }
}
