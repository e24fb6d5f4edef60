/*
 * Fetches couple rank boards for day, week and month periods and publishes each to its own
 * LiveData. Each load method passes the shared range, a board type and time type code, the
 * selected time (or now) and the selected board date to getCoupleRankList. That method launches a
 * coroutine, sends a RankListReq and posts the response payload on success or null on failure. Set
 * selectedTime and selectedBoardDate before loading to query a different period.
 */
package com.lanlatix.weparty.couple.viewmodel

import app.common.data.Result2
import app.rank.BoardInfo
import app.rank.RankListReq
import app.rank.RankListRes
import com.lanlatix.frame.mvvm.livedata.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.App
import couple.api.RankBoardApi
import kotlinx.coroutines.launch

class CoupleRankViewModel : BaseViewModel() {

    var selectedTime: Long? = null
    var selectedBoardDate: String? = null

    private val rankHttpService by lazy {
        App.instance.networkService.getService(RankBoardApi::class.java)
    }

    val dayRankLiveData = MutableLiveData<RankListRes?>()
    val weekRankLiveData = MutableLiveData<RankListRes?>()
    val monthRankLiveData = MutableLiveData<RankListRes?>()

    private var range: Int = 3

    val loadingLiveData = MutableLiveData<Boolean>().apply { value = false }

    fun loadWeekRank() {
        // Week and day share board type 5 and differ only in time type, 3 versus 1; month uses
        // type 6 with time type 3.
        getCoupleRankList(range, 5, 3, selectedTime ?: System.currentTimeMillis(), selectedBoardDate, weekRankLiveData)
    }

    fun loadDayRank() {
        getCoupleRankList(range, 5, 1, selectedTime ?: System.currentTimeMillis(), selectedBoardDate, dayRankLiveData)
    }

    fun loadMonthRank() {
        getCoupleRankList(range, 6, 3, selectedTime ?: System.currentTimeMillis(), selectedBoardDate, monthRankLiveData)
    }

    fun getCoupleRankList(
        range: Int,
        typeRank: Int,
        typeTime: Int,
        selectedTime: Long,
        selectedBoardDate: String?,
        liveData: MutableLiveData<RankListRes?>?
    ) {
        getOrCreateScope().launch {
            val res = rankHttpService.getRankBoard(RankListReq(
                BoardInfo(range, typeRank, typeTime),
                DateUtils2.formatDateTime(selectedTime),
                selectedBoardDate
            ))
            when (res) {
                is Result2.Success -> {
                    liveData?.postValue(res.data.data)
                }
                is Result2.Failure -> {
                    // A failure posts null, replacing any earlier list held in that LiveData.
                    liveData?.postValue(null)
                }
            }
        }
    }
}
