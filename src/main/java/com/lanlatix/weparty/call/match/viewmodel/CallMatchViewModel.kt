/*
 * Runs call matching for a screen. startMatching asks callMatchManager to start a match with the
 * chosen gender and stores the returned matchId. It then waits for the outcome three ways at once:
 * a pushed MATCH_RESULT_NOTIFY message, a poll every matchInterval seconds, and a timeout after
 * matchTimeout seconds. The first path to reach handleMatchResult with the current matchId cancels
 * the other two, emits to matchResultLiveData and reports a FINISH event. Manager callbacks are
 * relayed into LiveData from init until onCleared, and the chosen gender and paid flag are
 * persisted through CallMatchLocalService.
 */
package com.lanlatix.weparty.call.match.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.call.match.CallMatchResult
import app.call.match.CallTopicsReq
import app.call.match.CallTopicsRes
import app.call.match.TakeMatchOrderRes
import app.common.data.Result2
import app.log.Logger3
import app.lorsafen.LorsaFenApi
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.CommonTimeoutError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.frame.util.removeCallbacks
import com.lanlatix.weparty.App
import com.lanlatix.weparty.call.match.datasource.local.CallMatchLocalService
import com.lanlatix.weparty.call.match.manager.CallMatchObserver
import com.lanlatix.weparty.call.match.manager.callMatchManager
import com.lanlatix.weparty.call.match.stat.CallMatchStatEvent
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.wallet.data.Currency
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private const val TAG = "tag_call_match"

class CallMatchViewModel : BaseViewModel(), CallMatchObserver {

    /**
     * Fed by onUserTypeChanged with the raw userType value; nothing here turns it into a count.
     */
    val freeMatchTimesLiveData: LiveData<Int> = MutableLiveData()
    val matchResultLiveData: LiveData<Result2<CallMatchResult>> = MutableLiveData()
    val publicUserInfoLiveData: LiveData<UserInfo> = MutableLiveData()
    val currencyLiveData: LiveData<Pair<Currency, Int>> = MutableLiveData()

    val callMatchLocalService: CallMatchLocalService by lazy {
        CallMatchLocalService()
    }

    private val callMatchHttpService: LorsaFenApi by lazy {
        App.instance.networkService.create(LorsaFenApi::class.java)
    }

    /**
     * Read from storage at construction, which forces the lazy callMatchLocalService to be created
     * right away; isPaidMatching reads the stored tipNewUser value, not this field.
     */
    private var paidMatching: Boolean = callMatchLocalService.tipNewUser
    /**
     * Zero means no active match, and cancelMatching does nothing then. A non-zero value is the id
     * that push messages and handleMatchResult must match, so results for older matches are
     * dropped.
     */
    private var matchId: Long = 0
    var gender: Gender = Gender.FEMALE

    init {
        gender = Gender.of(callMatchLocalService.selectGender)
        // Gender.of maps the stored selection, and NO_INIT triggers the default below.
        if (gender == Gender.NO_INIT) {
            // No saved choice: default to the gender opposite to the current user's
            gender = if (ProfileModule.currentUserInfo?.gender == Gender.FEMALE.gender) Gender.MALE else Gender.FEMALE
        }
        // Paired with removeListener in onCleared, so the manager holds this view model only while
        // it is alive.
        callMatchManager.addListener(this)
    }

    fun updateGender(gender: Gender) {
        this.gender = gender
        // Persisted so the next instance's init restores it; it only affects later startMatching
        // calls, not a match already running.
        callMatchLocalService.selectGender = this.gender.gender
    }

    override fun onUserTypeChanged(userType: Int) {
        freeMatchTimesLiveData.emit(userType, false)
    }

    override fun onUserInfoChanged(userInfo: UserInfo) {
        publicUserInfoLiveData.emit(userInfo, false)
    }

    override fun onBalanceChanged(currency: Currency, balance: Int) {
        currencyLiveData.emit(Pair(currency, balance), false)
    }

    /**
     * Stops the pending poll and timeout and the push listener, so no callback reaches a cleared
     * view model.
     */
    override fun onCleared() {
        super.onCleared()
        cancelTimeout()
        cancelQuery()
        App.instance.networkService.unregister(matchResultListener)
        callMatchManager.removeListener(this)
    }

    fun cancelMatching() {
        if (matchId <= 0) {
            return
        }

        val cancelledMatchId = matchId
        // Cleared before teardown so any result that arrives later fails the matchId checks in
        // isValid and handleMatchResult.
        matchId = 0
        cancelTimeout()
        cancelQuery()
        App.instance.networkService.unregister(matchResultListener)
        // Uses a new main-dispatcher scope rather than getOrCreateScope. No result is emitted to
        // matchResultLiveData here; the outcome is only logged.
        CoroutineScope(Dispatcher.main()).launch {
            val result = callMatchManager.fetchMatchRecord(cancelledMatchId)
            Logger3.logResult(TAG, "cancelMatching", result)
        }
    }

    fun getCallLabelsAndTopics(peerUid: Long): LiveData<Result2<CallTopicsRes>> {
        val liveData = SingleLiveData<Result2<CallTopicsRes>>()
        getOrCreateScope().launch {
            val result = callMatchHttpService.getLorsaFenTopics(CallTopicsReq(peerUid))
            Logger3.logResult(TAG, "getCallLabelsAndTopics, peerUid:$peerUid", result)

            // A Success whose inner data is null becomes Failure(CommonDataNullError), so
            // observers get non-null topics on every Success.
            liveData.emit(
                when (result) {
                    is Result2.Success -> {
                        val data = result.data.data
                        if (data == null) Result2.Failure(CommonDataNullError())
                        else Result2.Success(data)
                    }
                    is Result2.Failure -> result
                }
            )
        }
        return liveData
    }

    fun isPaidMatching(): Boolean {
        return callMatchLocalService.tipNewUser
    }

    fun getFreeMatchCount() = callMatchManager.queueSize

    fun getPaidMatchCount() = callMatchManager.matchState

    fun getMatchTimeout() = callMatchManager.matchTimeout

    fun getRemainFreeMatchTimes() {
        getOrCreateScope().launch {
            val result = callMatchManager.fetchCallState()
            Logger3.logResult(TAG, "getMatchConfig", result)
        }
    }

    private val matchResultListener = object : TypedMessage<CallMatchResult>() {
        override fun getMessageType() = "MATCH_RESULT_NOTIFY"

        // Push messages with a null payload or another match's id never reach dispatch.
        override fun isValid(data: CallMatchResult?): Boolean = data != null && data.matchId == matchId

        override fun dispatch(data: CallMatchResult) {
            handleMatchResult(data.matchId, Result2.Success(data))
        }
    }

    private fun handleMatchResult(resultMatchId: Long, result: Result2<CallMatchResult>) {
        Logger3.logResult(TAG, "handleMatchResult", result)
        // Needed because the poll and timeout paths call in directly, without going through
        // isValid.
        if (matchId != resultMatchId) {
            return
        }

        val success = result is Result2.Success
        var opUid: Long? = null
        var opResult: Int? = null
        var type: Int? = null
        if (result is Result2.Success) {
            // On success, refreshes call state the same way getRemainFreeMatchTimes does, without
            // waiting for it.
            CoroutineScope(Dispatcher.main()).launch {
                val callStateResult = callMatchManager.fetchCallState()
                Logger3.logResult(TAG, "getMatchConfig", callStateResult)
            }
            opUid = result.data.matchedUid
            opResult = result.data.matchedPhase
            type = result.data.matchedUserType
        }
        // Cancelling all three paths means the poll, timeout and push can't emit a second result
        // for this match.
        cancelTimeout()
        cancelQuery()
        App.instance.networkService.unregister(matchResultListener)
        matchResultLiveData.emit(result)

        // On failure, such as a timeout, opUid, step and type stay null and result is FAILED.
        CallMatchStatEvent(CallMatchStatEvent.Action.FINISH).apply {
            id.value = resultMatchId
            opGender.value = this@CallMatchViewModel.gender.gender
            selfGender.value = ProfileModule.currentUserInfo?.gender ?: Gender.NO_INIT.gender
            this.opUid.value = opUid
            step.value = opResult
            this.type.value = type
            this.result.value = if (success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED
        }.report()
    }

    fun publicUserInfo() {
        getOrCreateScope().launch {
            val userInfo = callMatchManager.fetchUserInfo()
            Logger3.logResult(TAG, "publicUserInfo", userInfo)
        }
    }

    private fun queryMatching() {
        getOrCreateScope().launch {
            // Captures the id at launch. If cancelMatching resets matchId while the request is in
            // flight, handleMatchResult rejects the late answer.
            val matchId =  matchId
            val result = callMatchManager.fetchUserRecord(matchId)
            Logger3.logResult(TAG, "queryMatching", result)
            // Retries when the record is missing, when matchedUid is 0 (no partner yet) or when
            // the request fails. Polling ends only on a partner uid, cancelQuery, or a zero
            // matchInterval.
            if (result is Result2.Success) {
                val data = result.data.data
                if (data == null) {
                    scheduleQuery()
                } else if (data.matchedUid == 0L) {
                    scheduleQuery()
                } else {
                    handleMatchResult(matchId, Result2.Success(data))
                }
            } else if (result is Result2.Failure) {
                scheduleQuery()
            }
        }
    }

    /**
     * Lazy so the same Runnable instance goes to postDelayed and to removeCallbacks.
     */
    private val queryRunnable by lazy {
        Runnable {
            queryMatching()
        }
    }

    private fun cancelQuery() {
        removeCallbacks(queryRunnable)
    }

    private fun cancelTimeout() {
        removeCallbacks(timeoutRunnable)
    }

    fun startMatching(paid: Boolean): LiveData<Result2<Any>> {
        val liveData = SingleLiveData<Result2<Any>>()
        getOrCreateScope().launch {
            // On success, result.data is the new match id, used below for the stat event and as
            // matchId.
            val result = callMatchManager.updateSelectGender(gender, paid)
            Logger3.logResult(TAG, "startMatching", result)
            if (result is Result2.Success) {
                CallMatchStatEvent(CallMatchStatEvent.Action.START).apply {
                    id.value = result.data
                    opGender.value = this@CallMatchViewModel.gender.gender
                    selfGender.value = ProfileModule.currentUserInfo?.gender ?: Gender.NO_INIT.gender
                    pay.value = paid
                }.report()

                // Set before registering the listener so isValid compares against the new id.
                // Cancelling before scheduling leaves at most one pending poll and one pending
                // timeout, even if an earlier match was still running.
                matchId = result.data
                App.instance.networkService.register(matchResultListener)
                cancelQuery()
                scheduleQuery()
                cancelTimeout()
                scheduleTimeout()
            }
            // Emitted on failure as well; in that case no listener, poll or timeout is set up.
            liveData.emit(result)
        }
        return liveData
    }

    fun setPaidMatching(paid: Boolean) {
        this.paidMatching = paid
        // Persisted, so isPaidMatching and the next instance see the new value.
        callMatchLocalService.tipNewUser = paidMatching
    }

    private fun scheduleQuery() {
        val matchInterval = callMatchManager.matchInterval
        // A zero interval disables polling. Otherwise seconds become milliseconds, for example 3
        // becomes 3000 ms.
        if (matchInterval == 0L) {
            return
        }
        postDelayed(queryRunnable, matchInterval * 1000)
    }

    private fun scheduleTimeout() {
        val matchTimeout = callMatchManager.matchTimeout
        // A zero timeout means the match only ends through a push, a poll or cancelMatching. For
        // example, 30 becomes a 30000 ms delay.
        if (matchTimeout == 0L) {
            return
        }
        postDelayed(timeoutRunnable, matchTimeout * 1000)
    }

    private val timeoutRunnable by lazy {
        Runnable {
            // Reads matchId when it fires, so the guard in handleMatchResult passes for the active
            // match and turns it into Failure(CommonTimeoutError).
            handleMatchResult(matchId, Result2.Failure(CommonTimeoutError()))
        }
    }

    fun takeMatchOrder(
        orderId: String,
        userType: Int
    ): LiveData<Result2<TakeMatchOrderRes>> {
        val liveData = SingleLiveData<Result2<TakeMatchOrderRes>>()
        getOrCreateScope().launch {
            // The manager's result is passed through unchanged and is not logged.
            val result = callMatchManager.takeOrder(orderId, userType)
            liveData.emit(result)
        }
        return liveData
    }
}
