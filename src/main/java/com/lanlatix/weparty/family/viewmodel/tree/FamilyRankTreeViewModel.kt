/*
 * Loads family weekly-ranking data over HTTP and runs a one-second countdown taken from the weekly
 * rank board. Each getter starts a coroutine in scope() and returns a new LiveData right away,
 * which gets its single result once the call finishes. getWeeklyRankBoard is the only getter that
 * changes shared state: it stores the board's countdown, publishes the board and then restarts the
 * timer through syncRemainingSeconds. The timer runnable and syncRemainingSeconds both write
 * remainingSeconds, and onCleared stops any pending tick.
 */
package com.lanlatix.weparty.family.viewmodel.tree

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.MutableLiveData as MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.removeCallbacks as cancelDelayed
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.weparty.App
import com.lanlatix.weparty.family.data.FamilyStarInfoData
import com.lanlatix.weparty.family.manager.familyManager

import app.common.data.Result2 as ApiResult
import app.common.data.ServerError as BaseServiceException
import common.LazyFactory

import errors.ErrorMapper.toServiceException

import familydata.RankBoardRequest
import familydata.RankPageData
import familydata.RankWeeklyConfigData
import familydata.RelationShipRoom
import familydata.RewardRequest

import familyhttp.FamilyHttpService

import familyrank.NumberUtils

import kotlinx.coroutines.launch

class FamilyRankTreeViewModel : BaseViewModel(), NumberUtils {
    /**
     * Reset by syncRemainingSeconds and decremented by the timer runnable on each tick.
     */
    private var remainingSeconds = 0L
    override val countDownLiveData: LiveData<Long> = MutableLiveData()
    override val rankBoardLiveData: LiveData<RankPageData> = MutableLiveData()
    /**
     * Keeps the last countdown from a rank board load; while it holds no value,
     * syncRemainingSeconds does nothing.
     */
    private val remainingSecondsSource: LiveData<Long> = MutableLiveData()
    private val familyHttpService by lazy {
        App.getApp().getServiceManager().getRestApiService(FamilyHttpService::class.java)
    }

    // Ticks once a second and publishes the remaining time until it reaches zero.
    private val countDownTimerRunnable by LazyFactory.create {
        Runnable {
            // Starting from 3, the ticks publish 2, 1 and 0, and the chain stops after 0 because
            // no further tick is scheduled.
            remainingSeconds--
            countDownLiveData.send(remainingSeconds)
            if (remainingSeconds > 0L) {
                scheduleCountDown()
            }
        }
    }

    /**
     * A successful response with null data becomes a CommonDataNullError failure, and a server
     * failure is converted by toServiceException.
     */
    override fun getFamilyReward(requestType: Int?): LiveData<ApiResult<RankWeeklyConfigData>> {
        val liveData = MutableLiveData2<ApiResult<RankWeeklyConfigData>>()
        scope().launch {
            liveData.send(
                when (val response = familyHttpService.familyReward(RewardRequest(requestType))) {
                    is ApiResult.Success -> {
                        response.value.data?.let {
                            ApiResult.Success(it)
                        } ?: ApiResult.Failure(CommonDataNullError())
                    }
                    is ApiResult.Failure -> {
                        ApiResult.Failure(toServiceException(response.error))
                    }
                }
            )
        }
        return liveData
    }

    private fun cancelCountDown() {
        countDownTimerRunnable.cancelDelayed()
    }

    private fun scheduleCountDown() {
        // One tick per second, so each published value is about one second apart.
        countDownTimerRunnable.postDelayed(1000L)
    }

    override fun onCleared() {
        // Cancels the pending tick so the runnable stops rescheduling itself once the view model
        // is cleared.
        cancelCountDown()
        super.onCleared()
    }

    /**
     * Restarts the countdown from the stored value, publishing it at once instead of waiting one
     * second for the first tick.
     */
    private fun syncRemainingSeconds() {
        val second = remainingSecondsSource.value ?: return
        remainingSeconds = second
        countDownLiveData.send(second)
        // Cancels first so that reloading the board leaves only one tick pending rather than
        // adding a second chain.
        cancelCountDown()
        // A zero or negative countdown is published but starts no timer.
        if (second > 0L) {
            scheduleCountDown()
        }
    }

    /**
     * Maps results the same way as getFamilyReward: missing data becomes CommonDataNullError.
     */
    override fun getWeeklyConfig(): LiveData<ApiResult<RankWeeklyConfigData>> {
        val liveData = MutableLiveData2<ApiResult<RankWeeklyConfigData>>()
        scope().launch {
            liveData.send(
                when (val response = familyHttpService.weeklyConfig()) {
                    is ApiResult.Success -> {
                        response.value.data?.let {
                            ApiResult.Success(it)
                        } ?: ApiResult.Failure(CommonDataNullError())
                    }
                    is ApiResult.Failure -> {
                        ApiResult.Failure(toServiceException(response.error))
                    }
                }
            )
        }
        return liveData
    }

    override fun getWeeklyRankBoard(boardDate: String, familyId: Long?): LiveData<ApiResult<RankPageData>> {
        val liveData = MutableLiveData2<ApiResult<RankPageData>>()
        scope().launch {
            liveData.send(
                when (val response =
                        familyHttpService.weeklyRankBoard(RankBoardRequest(boardDate, familyId))) {
                    is ApiResult.Success -> {
                        response.value.data?.let { data ->
                            remainingSecondsSource.send(data.countdown)
                            rankBoardLiveData.send(data)
                            syncRemainingSeconds()
                            // The board reaches rankBoardLiveData and the returned LiveData, so
                            // observers of either one get it.
                            ApiResult.Success(data)
                        } ?: ApiResult.Failure(CommonDataNullError())
                    }

                    is ApiResult.Failure -> {
                        ApiResult.Failure(toServiceException(response.error))
                    }
                }
            )
        }
        return liveData
    }

    override fun getTopOneFamilyRankInfo(boardDate: String): LiveData<ApiResult<FamilyStarInfoData>> {
        val liveData = MutableLiveData2<ApiResult<FamilyStarInfoData>>()
        scope().launch {
            liveData.send(
                when (val response = familyHttpService.topOneRank(RankBoardRequest(boardDate))) {
                    is ApiResult.Success -> {
                        val data = response.value.data
                        if (data != null) {
                            ApiResult.Success(data)
                        } else {
                            // Unlike the other getters, both missing data and a server failure
                            // become a bare BaseServiceException, so the original error is not
                            // passed on.
                            ApiResult.Failure(BaseServiceException())
                        }
                    }
                    is ApiResult.Failure -> ApiResult.Failure(BaseServiceException())
                }
            )
        }
        return liveData
    }

    /**
     * Passes the three flags to familyManager and sends back its result unchanged, with no
     * null-data check.
     */
    fun getRelationShipRoom(
        needTopCpStar: Boolean,
        needTopFamilyStar: Boolean,
        needUserInfo: Boolean
    ): LiveData<ApiResult<RelationShipRoom>> {
        val liveData = MutableLiveData2<ApiResult<RelationShipRoom>>()
        scope().launch {
            liveData.send(
                familyManager().relationShipRoom(needTopCpStar, needTopFamilyStar, needUserInfo)
            )
        }
        return liveData
    }

}
