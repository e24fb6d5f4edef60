/*
 * Fetches treasure box and guard data over HTTP and publishes the results to observers through
 * LiveData. In init the view model registers itself with the manager returned by
 * getBrileLioManager, and it unregisters in onCleared. Between those two calls, config updates and
 * award notifications from the manager are passed straight into configLiveData and notifyLiveData.
 * Most request methods build a new SingleLiveData, launch a coroutine from getOrCreateScope, and
 * post the single result there. loadBrileLioInClub and loadCurrentGuardingInfo instead write to
 * shared LiveData fields, and every room box fetch goes through suspendLoadBrileLioBy.
 */
package com.lanlatix.weparty.brilelio.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.MutablePendingLiveData
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.brilelio.manager.BrileLioManager2
import com.lanlatix.weparty.brilelio.manager.getBrileLioManager
import com.lanlatix.weparty.module.brilelio.BrileLioModule
import com.lanlatix.weparty.brilelio.data.BrileLioData
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import app.common.net.ApiResponse
import kotlinx.coroutines.launch
import app.common.data.Result2
import brilelio.callback.BrileLioCallback
import app.brilelio.data.ConfirmInviteRequest
import com.lanlatix.weparty.brilelio.data.GuardSuccessNotify
import com.lanlatix.weparty.brilelio.data.BrileLioConfig
import app.brilelio.data.InviteFriendRequest
import com.lanlatix.weparty.brilelio.data.OpenResult
import app.brilelio.api.BrileLioApi

class BrileLioViewModel : BaseViewModel(), BrileLioCallback, BrileLioManager2.BrileLioListener {
    override val configLiveData: LiveData<BrileLioConfig?> = MutableLiveData()
    override val treasureLiveData: LiveData<BrileLioData?> = MutableLiveData()
    /**
     * Only loadCurrentGuardingInfo assigns this, and each assignment is followed by posting the
     * same value to guardingInfoLiveData, so the field and the LiveData hold the same value.
     */
    var currentGuardingInfo: CurrentGuardInfo? = null
        private set
    override val notifyLiveData: PendingLiveData<GuardSuccessNotify?> = MutablePendingLiveData()

    val guardingInfoLiveData: MutableLiveData<CurrentGuardInfo?> = MutableLiveData()

    private val brileLioHttpService by lazy {
        App.instance.networkService.create(BrileLioApi::class.java)
    }

    init {
        // The manager keeps this listener until onCleared removes it, so callbacks can arrive at
        // any time during the view model's lifetime.
        getBrileLioManager().addListener(this)
    }

    override fun onTreasureUpdated(config: BrileLioConfig) {
        configLiveData.setLiveValue(config, false)
    }

    override fun onTreasureAwarded(notify: GuardSuccessNotify) {
        notifyLiveData.setLiveValue(notify, false)
    }

    override fun loadBrileLioInClub() {
        getOrCreateScope().launch {
            val ownerUid = RoomModule.getOwnerUid()
            // A null or zero owner uid posts null without making a request, so observers clear
            // their view instead of keeping an older box.
            if (ownerUid == null || ownerUid == 0L) {
                treasureLiveData.setLiveValue(null, false)
                return@launch
            }
            // The club path always asks with showRewards and inClub both set to true.
            val result = suspendLoadBrileLioBy(ownerUid, true, true)
            treasureLiveData.setLiveValue(result, false)
        }
    }

    override fun openBrileLio(boxId: Long): LiveData<Result2<ApiResponse<OpenResult>?>?> {
        // A new LiveData is created on each call, so every caller observes only the response to
        // its own open request.
        val openResultLD = SingleLiveData<Result2<ApiResponse<OpenResult>?>?>()
        getOrCreateScope().launch {
            val result = brileLioHttpService.openRewardBox(boxId)
            openResultLD.setLiveValue(result, false)
        }
        return openResultLD
    }

    override fun sendInvite(boxId: Long, inviteUid: Long): LiveData<Result2<ApiResponse<*>?>?> {
        val sendResultLD = SingleLiveData<Result2<ApiResponse<*>?>?>()
        getOrCreateScope().launch {
            val request = InviteFriendRequest(boxId, inviteUid)
            val result = brileLioHttpService.inviteFriend(request)
            sendResultLD.setLiveValue(result, false)
            // The pending LiveData is shared by all invites; the flag is true only for
            // Result2.Success, and any other result, failures included, posts false next to the
            // uid.
            sendInviteResultLiveData.setLiveValue(Pair(inviteUid, result is Result2.Success), false)
        }
        return sendResultLD
    }

    override val sendInviteResultLiveData: PendingLiveData<Pair<Long?, Boolean?>?> =
        MutablePendingLiveData<Pair<Long?, Boolean?>?>()

    fun acceptInvite(boxId: Long, inviteUid: Long): LiveData<Result2<ApiResponse<*>?>?> {
        val acceptResultLD = SingleLiveData<Result2<ApiResponse<*>?>?>()
        getOrCreateScope().launch {
            // The third argument is 1 for accepting; refuseInvite sends 2 in the same request
            // type.
            val request = ConfirmInviteRequest(boxId, inviteUid, 1)
            val result = brileLioHttpService.confirmInvite(request)
            acceptResultLD.setLiveValue(result, false)
        }
        return acceptResultLD
    }

    fun loadCurrentGuardingInfo() {
        getOrCreateScope().launch {
            val result = brileLioHttpService.getMyGuardBoxInfo()
            // Any result that is not a success clears the stored guard info and posts null.
            if (result !is Result2.Success) {
                currentGuardingInfo = null
                guardingInfoLiveData.setLiveValue(currentGuardingInfo, false)
                return@launch
            }
            result.data.data?.apply {
                // receiveTime takes the device clock at the moment the response is handled, not a
                // server time.
                receiveTime = System.currentTimeMillis()
            }
            // A missing uid falls back to 0 and the profile is still fetched; if that fetch fails,
            // userInfo stays null.
            val userUid = result.data.data?.uid ?: 0L
            val userRsp = ProfileModule.fetchUserInfo(userUid, false, null)
            val userInfo = (userRsp as? Result2.Success)?.data
            result.data.data?.apply {
                ownerUserInfo = userInfo
            }
            // This check runs after the profile fetch, so the profile is requested even when a
            // null payload or a roomId of 0 then causes the info to be cleared.
            if (result.data.data == null || result.data.data?.roomId == 0L) {
                currentGuardingInfo = null
                guardingInfoLiveData.setLiveValue(currentGuardingInfo, false)
                return@launch
            }
            currentGuardingInfo = CurrentGuardInfo(
                result.data.data?.roomId ?: 0L,
                result.data.data?.uid ?: 0L,
                userInfo?.name ?: ""
            )
            guardingInfoLiveData.setLiveValue(currentGuardingInfo, false)
        }
    }

    fun refuseInvite(boxId: Long, inviteUid: Long): LiveData<Result2<ApiResponse<*>?>?> {
        val refuseResultLD = SingleLiveData<Result2<ApiResponse<*>?>?>()
        getOrCreateScope().launch {
            val request = ConfirmInviteRequest(boxId, inviteUid, 2)
            val result = brileLioHttpService.confirmInvite(request)
            refuseResultLD.setLiveValue(result, false)
        }
        return refuseResultLD
    }

    fun loadTreasureInfoBy(
        roomId: Long,
        showRewards: Boolean,
        inClub: Boolean
    ): LiveData<BrileLioData?> {
        val liveData = SingleLiveData<BrileLioData?>()
        getOrCreateScope().launch {
            val result = suspendLoadBrileLioBy(roomId, showRewards, inClub)
            liveData.setLiveValue(result, false)
        }
        return liveData
    }

    private suspend fun suspendLoadBrileLioBy(
        roomId: Long,
        showRewards: Boolean,
        inClub: Boolean
    ): BrileLioData? {
        // When checkLogin returns false, no request is made and null is returned, which callers
        // post the same way as a failed load.
        if (!BrileLioModule.checkLogin(true)) {
            return null
        }
        // Only the inClub case sends 0 as the third argument; otherwise that argument is null.
        val result = if (inClub) {
            brileLioHttpService.getRoomBoxInfo(roomId, showRewards, 0)
        } else {
            brileLioHttpService.getRoomBoxInfo(roomId, showRewards, null)
        }
        var data: BrileLioData? = null
        // A failed request leaves data null, so callers cannot tell a failure from a missing box
        // or a login check that returned false.
        if (result is Result2.Success) {
            data = result.data.data
            data?.apply {
                receiveTime = System.currentTimeMillis()
            }
        }
        return data
    }

    override fun onCleared() {
        super.onCleared()
        // This removes the listener that init added; without it, the manager would keep calling
        // back into a cleared view model.
        getBrileLioManager().removeListener(this)
    }

    companion object
}
