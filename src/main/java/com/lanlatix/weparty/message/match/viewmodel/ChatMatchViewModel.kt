/*
 * Runs one chat-match attempt and shows its state through LiveData. startMatching gets a match id
 * and then waits for the result in three ways at once: a pushed "MATCH_RESULT_NOTIFY" message,
 * repeated polling on a cooldown interval, and a timeout timer. Whichever comes first goes to
 * handleMatchResult, which tears down the other two and posts the result. matchId is the shared
 * state: cancelMatching sets it to zero, and any later result carrying a different id is dropped.
 * The manager's index callbacks feed the remaining-times LiveData.
 */
package com.lanlatix.weparty.message.match.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.chat.match.ChatMatchConfig
import app.chat.match.ChatMatchResult
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.CommonTimeoutError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.removeCallbacks as clearRun
import com.lanlatix.frame.util.postDelayed as scheduleRun
import com.lanlatix.weparty.App
import com.lanlatix.weparty.message.match.datasource.ChatMatchLocalService
import com.lanlatix.weparty.message.match.manager.getChatMatchManager
import com.lanlatix.weparty.message.match.stat.ChatMatchStatEvent
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.Gender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.player.listener.IndexListener
import app.log.Logger3
import app.common.data.Result2 as DataResource

class ChatMatchViewModel : BaseViewModel(), ChatMatchViewModel2, IndexListener {

    /**
     * Zero means no match is running. It is set only from a successful startMatching and cleared
     * only by cancelMatching.
     */
    private var matchId = 0L
    /**
     * Kept in the local service by updateGender and read back in init. FEMALE is only the fallback
     * default.
     */
    var gender: Gender = Gender.FEMALE

    val remainTimesLiveData = MutableLiveData<Int>()

    override val remainTimesLive: LiveData<Int>
        get() = remainTimesLiveData

    val matchResultLiveData = MutableLiveData<DataResource<ChatMatchResult>>()

    private val matchConfigLiveData = MutableLiveData<DataResource<ChatMatchConfig>>()

    /** The match config (chances left, whether the entrance shows). */
    override val matchResultLive: LiveData<DataResource<ChatMatchConfig>>
        get() = matchConfigLiveData

    val chatMatchLocalService by lazy { ChatMatchLocalService() }

    /**
     * Registered once a match starts and removed on every exit path. isValid passes only
     * notifications whose matchId equals the current one.
     */
    private val matchResultListener = object : TypedMessage<ChatMatchResult>() {

        override fun getMessageType(): String = "MATCH_RESULT_NOTIFY"

        override fun isValid(data: ChatMatchResult): Boolean {
            return data.matchId == matchId
        }

        override fun dispatch(data: ChatMatchResult) {
            handleMatchResult(data.matchId, DataResource.Success(data))
        }
    }

    /**
     * Lazy single instances, so clearRun removes exactly the Runnable that scheduleRun posted.
     */
    private val queryRunnable by lazy { Runnable { queryMatching() } }

    private val timeoutRunnable by lazy {
        // Reads matchId when it fires, so the id check in handleMatchResult passes and a timeout
        // failure is posted.
        Runnable { handleMatchResult(matchId, DataResource.Failure(CommonTimeoutError())) }
    }

    init {
        // 性别选择
        val defaultGender = gender
        gender = Gender.of(chatMatchLocalService.selectGender)
        if (gender == Gender.NO_INIT) {
            val genderValue = ProfileModule.getCurrentUserInfo()?.gender
            gender = if (genderValue == defaultGender.gender) Gender.MALE else defaultGender
        }
        // Paired with removeListener in onCleared, so the manager does not keep calling a cleared
        // view model.
        getChatMatchManager().addListener(this)
    }

    override fun onIndexChanged(index: Int) {
        // 刷新匹配剩余次数
        remainTimesLiveData.postValue(index)
    }

    /**
     * Unlike getChatMatchConfig, this posts nothing; the result is only logged.
     */
    fun fetchRemainMatchTimes() {
        getOrCreateScope().launch {
            val result = getChatMatchManager().getMatchConfig()
            Logger3.i("tag_chat_match", "getMatchConfig", result)
        }
    }

    fun getMatchConfigLive(): LiveData<DataResource<ChatMatchConfig>> = matchConfigLiveData

    override fun getChatMatchConfig() {
        getOrCreateScope().launch {
            val result = getChatMatchManager().getMatchConfig()
            Logger3.i("tag_chat_match", "getMatchConfig", result)
            matchConfigLiveData.postValue(result)
        }
    }

    override fun cancelMatching() {
        if (matchId <= 0) return
        // The id is copied before zeroing so the status call below still has it. Zeroing first
        // makes any in-flight poll or push result fail the id check in handleMatchResult.
        val id = matchId
        matchId = 0
        removeTimeoutCallback()
        removeQueryCallbacks()
        App.instance.networkService.offMessage(matchResultListener)
        // Runs in a new scope rather than the one from getOrCreateScope.
        CoroutineScope(Dispatcher.Main).launch {
            val result = getChatMatchManager().queryMatchStatus(id)
            Logger3.i("tag_chat_match", "cancelMatching", result)
        }
    }

    override fun onCleared() {
        super.onCleared()
        removeTimeoutCallback()
        removeQueryCallbacks()
        App.instance.networkService.offMessage(matchResultListener)
        getChatMatchManager().removeListener(this)
    }

    /**
     * Affects the next startMatching call, and through selectGender the next init.
     */
    fun updateGender(gender: Gender) {
        this.gender = gender
        chatMatchLocalService.selectGender = gender.gender
    }

    fun startMatching(): LiveData<DataResource<Any>> {
        // A fresh LiveData is made for each call, and the caller gets the start result only.
        val liveData = SingleLiveData<DataResource<Any>>()
        getOrCreateScope().launch {
            val result = getChatMatchManager().startMatching(gender)
            Logger3.i("tag_chat_match", "startMatching", result)
            when (result) {
                is DataResource.Success -> {
                    ChatMatchStatEvent(ChatMatchStatEvent.Action.START).apply {
                        this.id.set(result.data)
                        this.opGender.set(gender.gender)
                        this.selfGender.set(ProfileModule.getCurrentUserInfo()?.gender
                            ?: Gender.NO_INIT.gender)
                    }.report()
                    matchId = result.data
                    // 监听匹配结果
                    App.instance.networkService.onMessage(matchResultListener)
                    // 查询匹配结果的计时
                    removeQueryCallbacks()
                    scheduleQueryPolling()
                    // 匹配超时计时
                    removeTimeoutCallback()
                    startTimeoutTimer()
                }
                is DataResource.Failure -> {}
            }
            liveData.postValue(result)
        }
        return liveData
    }

    private fun queryMatching() {
        getOrCreateScope().launch {
            // Captured before the suspend call, so a result that returns after a cancel or a new
            // start carries the old id and is dropped.
            val id = matchId
            val result = getChatMatchManager().queryMatchResult(id)
            Logger3.i("tag_chat_match", "queryMatching", result)
            when (result) {
                is DataResource.Success -> {
                    val data = result.data.data
                    if (data == null) {
                        handleMatchResult(id, DataResource.Failure(CommonDataNullError()))
                        return@launch
                    }
                    // 匹配结果(uid = 0: 未成功)
                    if (data.matchedUid == 0L) {
                        // Another poll is scheduled after the cooldown. For example, a 3000 ms
                        // cooldown with matchedUid still 0 polls again every 3 s until a match, a
                        // push, a failure or the timeout ends it.
                        scheduleQueryPolling()
                        return@launch
                    }
                    handleMatchResult(id, DataResource.Success(data))
                }
                is DataResource.Failure -> {
                    handleMatchResult(id, result)
                }
                else -> {}
            }
        }
    }

    /**
     * Single exit point for push, poll and timeout results. The matchId guard makes the first
     * result win, because it removes the other sources.
     */
    private fun handleMatchResult(id: Long, result: DataResource<ChatMatchResult>) {
        Logger3.i("tag_chat_match", "handleMatchResult", result)
        if (matchId != id) return
        var uid: Long? = null
        var phase: Int? = null
        if (result is DataResource.Success) {
            // 重新获取配置
            CoroutineScope(Dispatcher.Main).launch {
                val configResult = getChatMatchManager().getMatchConfig()
                Logger3.i("tag_chat_match", "getMatchConfig", configResult)
            }
            uid = result.data.matchedUid
            phase = result.data.matchedPhase
        }
        // 清除监听
        removeTimeoutCallback()
        removeQueryCallbacks()
        App.instance.networkService.offMessage(matchResultListener)
        // 回调结果
        matchResultLiveData.postValue(result)
        // The FINISH event reports a null opponent uid and step on failure.
        ChatMatchStatEvent(ChatMatchStatEvent.Action.FINISH).apply {
            this.id.set(id)
            this.opGender.set(gender.gender)
            this.selfGender.set(ProfileModule.getCurrentUserInfo()?.gender
                ?: Gender.NO_INIT.gender)
            this.opUid.set(uid)
            this.step.set(phase)
            this.result.set(
                if (result is DataResource.Success) CommonEventValue.Result.SUCCESS
                else CommonEventValue.Result.FAILED
            )
        }.report()
    }

    private fun scheduleQueryPolling() {
        // The value comes from the manager on every call, so a changed cooldown applies from the
        // next poll on.
        val interval = getChatMatchManager().getMatchCooldownMillis()
        if (interval == 0L) return
        // The interval is already in milliseconds. Zero turns polling off.
        queryRunnable.scheduleRun(interval)
    }

    private fun removeTimeoutCallback() {
        timeoutRunnable.clearRun()
    }

    private fun removeQueryCallbacks() {
        queryRunnable.clearRun()
    }

    private fun startTimeoutTimer() {
        // For example, 30000 here makes timeoutRunnable post a CommonTimeoutError failure 30 s
        // after a successful start unless a result arrives first.
        val timeout = getChatMatchManager().getMatchTimeoutMillis()
        if (timeout == 0L) return
        // Same units as polling: milliseconds. Zero means no timeout.
        timeoutRunnable.scheduleRun(timeout)
    }
}
