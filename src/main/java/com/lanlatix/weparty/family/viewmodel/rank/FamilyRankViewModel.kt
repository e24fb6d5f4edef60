/*
 * Fetches family rank data for the UI and relays live top-family-room pushes. The view model
 * registers with familyManager on creation and unregisters in onCleared, and pushes from
 * onTopFamilyRoomNotify are re-emitted on notifyData. Each request launches a coroutine in the
 * view model scope, calls the lazily created FamilyRemoteApi and unwraps the inner data of the
 * response. A null payload becomes a CommonDataNullError failure, and transport failures are
 * mostly passed through FamilyErrorMapper. Some methods return a fresh LiveData while others emit
 * into one the caller supplies.
 */
package com.lanlatix.weparty.family.viewmodel.rank

import androidx.lifecycle.LiveData
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.family.datasource.remote.FamilyRemoteApi
import com.lanlatix.weparty.family.manager.FamilyListener
import com.lanlatix.weparty.family.manager.familyManager
import com.lanlatix.weparty.family.data.FamilyInfo
import com.lanlatix.weparty.module.family.data.FamilyRankType
import app.common.data.LazyUtils
import app.common.data.Result2
import app.family.error.FamilyErrorMapper
import app.room.notify.TopFamilyRoomNotify
import app.room.cpstar.FamilyRankReq
import app.room.cpstar.FamilyRankRes
import app.room.cpstar.FamilyReward
import app.room.cpstar.FamilyWeeklyReq
import family.service.FamilyDailyRankService
import kotlinx.coroutines.launch

class FamilyRankViewModel : BaseViewModel(), FamilyDailyRankService, FamilyListener {
    /**
     * Same instance that getDailyRank returns, so observers of either see each pushed notify.
     */
    val notifyData = PendingLiveData<TopFamilyRoomNotify>()

    /**
     * Built on first access from the app's network service, not when the view model is created.
     */
    private val familyService : FamilyRemoteApi by LazyUtils.lazyUnsynchronized{ App.instance.networkService.createHttpService(FamilyRemoteApi::class.java) }

    init {
        // Paired with removeListener in onCleared so the manager stops calling back into a cleared
        // view model.
        familyManager.addListener(this)
    }


    override fun getDailyRank() = notifyData

    override fun setMyFamilyInfo(familyInfo: FamilyInfo?) {
        super.setMyFamilyInfo(familyInfo)
    }

    override fun onTopFamilyRoomNotify(notify: TopFamilyRoomNotify) {
        super.onTopFamilyRoomNotify(notify)
        // Pushes the notify onto notifyData, passing false as the second argument of emit.
        getDailyRank().emit(notify, false)
    }

    override fun getFamilyDailyRank(date: String, familyId: Long?, topNum: Int?): LiveData<Result2<FamilyRankRes>> {
        // Each call gets its own SingleLiveData, which receives one result once the request
        // finishes.
        val liveData = SingleLiveData<Result2<FamilyRankRes>>()
        getOrCreateScope().launch {
            // Always asks for season 0 of the daily board. date, familyId and topNum pass through
            // unchanged, nulls included.
            val reqParams = FamilyRankReq(date, 0, type = FamilyRankType.DAILY.type, familyId = familyId, topNum = topNum)
            val result = when (val response = familyService.getSeasonRankBoard(reqParams)) {
                is Result2.Success -> {
                    // response.data is the wrapper and .data is its payload. A success response
                    // with a null payload becomes a failure, so observers only ever get Success
                    // with non-null data.
                    val data = response.data.data
                    if (data == null) Result2.Failure(CommonDataNullError()) else Result2.Success(data)
                }
                is Result2.Failure -> Result2.Failure(FamilyErrorMapper.mapError(response.error))
            }
            liveData.emit(result)
        }
        return liveData
    }

    override fun onCleared() {
        super.onCleared()
        familyManager.removeListener(this)
    }

    override fun onFamilyCreated(familyId: Long) {
        super.onFamilyCreated(familyId)
    }

    fun getWeeklyConfig(): LiveData<Result2<FamilyReward>> {
        val liveData = SingleLiveData<Result2<FamilyReward>>()
        // Same unwrap and error mapping as getFamilyDailyRank, but the request takes no
        // parameters.
        getOrCreateScope().launch {
            val result = when (val response = familyService.getWeeklyConfig()) {
                is Result2.Success -> {
                    val data = response.data.data
                    if (data == null) Result2.Failure(CommonDataNullError()) else Result2.Success(data)
                }
                is Result2.Failure -> Result2.Failure(FamilyErrorMapper.mapError(response.error))
            }
            liveData.emit(result)
        }
        return liveData
    }

    /**
     * The caller owns the LiveData and the result arrives on it. Nothing is returned.
     */
    fun getFriendFamilyRank(liveData: LiveData<Result2<List<Any>>>) {
        getOrCreateScope().launch {
            val result = when (val response = familyService.getFriendsFamily()) {
                is Result2.Success -> {
                    // A null list becomes a failure, but an empty list is a Success.
                    val list = response.data.data as List<Any>?
                    if (list == null) Result2.Failure(CommonDataNullError()) else Result2.Success(list)
                }
                // Errors of this request are passed on without mapping
                is Result2.Failure -> Result2.Failure(response.error)
            }
            liveData.emit(result)
        }
    }

    fun getWeeklyRankBoard(liveData: LiveData<Result2<FamilyRankRes>>, boardDate: String, familyId: Long? = null) {
        getOrCreateScope().launch {
            // familyId defaults to null and is sent as given.
            val reqParams = FamilyWeeklyReq(boardDate = boardDate, familyId = familyId)
            val result = when (val response = familyService.getWeeklyRankBoard(reqParams)) {
                is Result2.Success -> {
                    val data = response.data.data
                    if (data == null) Result2.Failure(CommonDataNullError()) else Result2.Success(data)
                }
                is Result2.Failure -> Result2.Failure(FamilyErrorMapper.mapError(response.error))
            }
            // The result is emitted on the caller's LiveData, the same way as in
            // getFriendFamilyRank.
            liveData.emit(result)
        }
    }

    override fun onFamilyUpdated(familyInfo: FamilyInfo?) {
        super.onFamilyUpdated(familyInfo)
    }

    override fun onFamilyJoined(familyInfo: FamilyInfo?) {
        super.onFamilyJoined(familyInfo)
    }

    override fun onApplyJoinFamilyUnHandleNumChanged(unHandleNum: Int?) {
        super.onApplyJoinFamilyUnHandleNumChanged(unHandleNum)
    }

    override fun onFamilyLeft(familyId: Long) {
        super.onFamilyLeft(familyId)
    }
}
