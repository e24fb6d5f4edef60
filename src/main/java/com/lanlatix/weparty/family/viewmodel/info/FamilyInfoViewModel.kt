/*
 * Supplies family data to the UI as LiveData. Each request method creates a new SingleLiveData and
 * launches a coroutine that calls either the remote API or familyManager. The coroutine reshapes
 * the result and posts it, while the method returns the LiveData at once, so the value arrives
 * later. The view model registers as a familyManager listener when built and unregisters in
 * onCleared. Its callbacks push the user's own family info into familyInfoLiveData and the
 * unhandled join-application count into unHandleNumLiveData, and they empty the family info cache
 * whenever a family is updated.
 */
package com.lanlatix.weparty.family.viewmodel.info

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.family.datasource.remote.FamilyRemoteApi
import com.lanlatix.weparty.family.manager.FamilyListener
import com.lanlatix.weparty.family.manager.familyManager
import com.lanlatix.weparty.family.data.FamilyInfo
import com.lanlatix.weparty.module.family.data.JoinFamilyRewardInfo
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserAttr
import com.lanlatix.weparty.room.data.WPRoomInfo
import app.common.data.Result2
import app.family.data.FamilyGetMessageTypeReq
import app.family.error.FamilyErrorMapper
import app.room.cpstar.FamilyContributionInfo
import app.room.cpstar.FamilyCreateInfo
import app.room.notify.ListDiffItem
import app.room.notify.RoomListItemData
import app.room.notify.TopFamilyRoomNotify
import family.service.FamilyInfoService
import partyactivity.FamilyStatus
import kotlinx.coroutines.launch

class FamilyInfoViewModel : BaseViewModel(), FamilyInfoService, FamilyListener {
    /**
     * Typed as read-only LiveData but backed by MutableLiveData so postResult can write to it;
     * only setMyFamilyInfo feeds it.
     */
    val familyInfoLiveData: LiveData<FamilyInfo?> = MutableLiveData()

    /**
     * Holds the unhandled join-application count that getMemberCount hands out.
     */
    private val unHandleNumLiveData: LiveData<Int?> = MutableLiveData()

    /**
     * Lazy, so the HTTP service is built on the first request rather than when the view model is
     * constructed.
     */
    private val familyHttpService: FamilyRemoteApi by lazy {
        App.instance.networkService.createHttpService(FamilyRemoteApi::class.java)
    }

    // Family infos already loaded, keyed by family id
    private val familyInfoCache = HashMap<Long, FamilyInfo>()

    init {
        // Paired with removeListener in onCleared, so manager callbacks stop reaching this
        // instance once it is cleared.
        familyManager.addListener(this)
    }

    override fun setMyFamilyInfo(info: FamilyInfo?) {
        postResult(familyInfoLiveData, info)
    }

    /**
     * A Success whose inner data is null is turned into Failure(CommonDataNullError), so observers
     * never see a Success carrying null; network failures keep their original error.
     */
    fun getFamilyConfig(): LiveData<Result2<FamilyCreateInfo>> {
        val result = SingleLiveData<Result2<FamilyCreateInfo>>()
        viewModelScope().launch {
            val res = when (val familyRes = familyHttpService.getFamilyRule()) {
                is Result2.Success -> familyRes.data.data?.let { Result2.Success(it) }
                    ?: Result2.Failure(CommonDataNullError())
                is Result2.Failure -> Result2.Failure(familyRes.error)
            }
            postResult(result, res)
        }
        return result
    }

    /**
     * Both a failed request and a null payload become an empty list, so an observer cannot tell an
     * error from a board with no entries.
     */
    fun getFamilyContributionList(
        familyId: Long,
        boardType: Int
    ): LiveData<List<FamilyContributionInfo>> {
        val result = SingleLiveData<List<FamilyContributionInfo>>()
        viewModelScope().launch {
            val res: List<FamilyContributionInfo> =
                when (val familyRes = familyHttpService.getFamilyMembers(familyId, boardType)) {
                    is Result2.Success -> familyRes.data.data ?: arrayListOf()
                    is Result2.Failure -> arrayListOf()
                }
            postResult(result, res)
        }
        return result
    }

    /**
     * Example: getFamilyInfo(7, null) fetches family 7 and caches it, and a second
     * getFamilyInfo(7, null) posts the cached value with no request. getFamilyInfo(7, listOf(1))
     * always goes to familyManager and leaves the cache untouched.
     */
    override fun getFamilyInfo(
        familyId: Long,
        attrs: List<Int>?
    ): LiveData<Result2<FamilyInfo>> {
        val result = SingleLiveData<Result2<FamilyInfo>>()
        viewModelScope().launch {
            // The cache is keyed by family id alone, so only calls without explicit attrs are
            // answered from it without a network request.
            val cacheData = familyInfoCache[familyId]
            if (cacheData != null && attrs.isNullOrEmpty()) {
                postResult(result, Result2.Success(cacheData))
                return@launch
            }
            val res = when (val familyRes = familyManager.getFamilyInfo(familyId, attrs)) {
                is Result2.Success -> {
                    if (attrs.isNullOrEmpty()) {
                        familyInfoCache[familyId] = familyRes.data
                    }
                    familyRes
                }
                is Result2.Failure -> familyRes
            }
            postResult(result, res)
        }
        return result
    }

    /**
     * Not cached; the manager's result is posted unchanged, including failures.
     */
    override fun getUserFamilyInfo(
        uid: Long,
        attrs: List<Int>?
    ): LiveData<Result2<FamilyInfo>> {
        val result = SingleLiveData<Result2<FamilyInfo>>()
        viewModelScope().launch {
            val res = familyManager.getUserFamilyInfo(uid, attrs)
            postResult(result, res)
        }
        return result
    }

    /**
     * Unlike getFamilyConfig, failures are passed through FamilyErrorMapper.mapError before
     * posting; a null payload still becomes CommonDataNullError.
     */
    override fun getFamilyDetail(familyId: Long): LiveData<Result2<FamilyStatus>> {
        val result = SingleLiveData<Result2<FamilyStatus>>()
        viewModelScope().launch {
            val familyRes = when (val res = familyHttpService.getFamilyActivity(familyId)) {
                is Result2.Success -> res.data.data?.let { Result2.Success(it) }
                    ?: Result2.Failure(CommonDataNullError())
                is Result2.Failure ->
                    Result2.Failure(FamilyErrorMapper.mapError(res.error))
            }
            postResult(result, familyRes)
        }
        return result
    }

    override fun getMemberCount(): LiveData<Int?> = unHandleNumLiveData

    /**
     * A Failure and a Success with null data both post an empty list, so the observer always
     * receives a non-null list.
     */
    fun getFirstJoinFamilyReward(familyId: Long): LiveData<List<JoinFamilyRewardInfo>> {
        val result = SingleLiveData<List<JoinFamilyRewardInfo>>()
        viewModelScope().launch {
            val res = familyHttpService.getFirstJoinFamilyReward(familyId)
            if (res is Result2.Success && res.data.data != null) {
                postResult(result, res.data.data ?: listOf())
            } else {
                postResult(result, listOf())
            }
        }
        return result
    }

    fun isInFamily(familyId: Long): Boolean {
        return familyManager.isFamilyOwner(familyId)
    }

    override fun onApplyJoinFamilyUnHandleNumChanged(unHandleNum: Int?) {
        super.onApplyJoinFamilyUnHandleNumChanged(unHandleNum)
        // getMemberCount() is backed by unHandleNumLiveData, so it carries the unhandled
        // join-application count, and null is posted as is.
        postResult(getMemberCount(), unHandleNum)
    }

    override fun refresh() {
        viewModelScope().launch {
            // The call's return value is dropped; getMemberCount() changes only when the manager
            // reports back through onApplyJoinFamilyUnHandleNumChanged.
            familyManager.getApplyJoinFamilyUnHandleNum()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters the listener added in init.
        familyManager.removeListener(this)
    }

    /**
     * Builds a FamilyGetMessageTypeReq from familyId and type and posts the call's Result2 as is,
     * with no unwrapping or error mapping.
     */
    override fun getFamilyRankings(familyId: Long, type: Int): LiveData<Result2<Any>> {
        val result = SingleLiveData<Result2<Any>>()
        viewModelScope().launch {
            val res = familyHttpService.updateUserInfoInFamily(FamilyGetMessageTypeReq(
               familyId , type
            ))
            postResult(result, res)
        }
        return result
    }

    /**
     * Any non-success room fetch ends the coroutine with an empty list, and the profile lookup is
     * skipped.
     */
    override fun getFamilyMembers(familyId: Long): LiveData<List<ListDiffItem>> {
        val result = SingleLiveData<List<ListDiffItem>>()
        viewModelScope().launch {
            val familyRes = familyHttpService.getFamilyRoom(familyId)
            if (familyRes !is Result2.Success) {
                postResult(result, arrayListOf())
                return@launch
            }
            val roomList: List<WPRoomInfo> = familyRes.data.data?.roomInfoList ?: arrayListOf()
            val attrs = setOf(
                UserAttr.Basic,
                UserAttr.Country,
                UserAttr.Vip,
                UserAttr.SVIP
            )
            // Distinct owner uids are collected so each owner is fetched once in a single batched
            // profile call, even when several rooms share an owner.
            val uidSet = roomList.map { it.ownerUid }.toSet()
            // A failed profile fetch yields an empty map, so the rooms are still posted but
            // without owner details.
            val userMap = when (val usersResult = ProfileModule.fetchUserInfoMap(
                uidSet,
                true,
                attrs
            )) {
                is Result2.Success -> usersResult.data
                else -> mapOf()
            }
            // Each WPRoomInfo is changed in place before being wrapped. Rooms whose owner is
            // missing from userMap keep their existing owner fields, and a null flag is stored as
            // an empty string.
            postResult(result, roomList.map { roomInfo ->
                userMap[roomInfo.ownerUid]?.let {
                    roomInfo.ownerFlag = it.flag ?: ""
                    roomInfo.ownerGender = it.gender
                    roomInfo.ownerName = it.name
                    roomInfo.userInfo = it
                }
                RoomListItemData(roomInfo)
            })
        }
        return result
    }

    override fun onTopFamilyRoomNotify(notify: TopFamilyRoomNotify) {
        super.onTopFamilyRoomNotify(notify)
    }

    override fun onFamilyUpdated(info: FamilyInfo?) {
        super.onFamilyUpdated(info)
        viewModelScope().launch {
            // The whole cache is cleared whatever family changed, so the next getFamilyInfo call
            // without attrs fetches fresh data.
            familyInfoCache.clear()
        }
    }

    override fun onFamilyCreated(familyId: Long) {
        super.onFamilyCreated(familyId)
    }

    override fun onFamilyJoined(info: FamilyInfo?) {
        super.onFamilyJoined(info)
    }

    override fun onFamilyLeft(familyId: Long) {
        super.onFamilyLeft(familyId)
    }
}
