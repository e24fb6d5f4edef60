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
import com.lanlatix.weparty.message.match.manager.chatMatchManager
import com.lanlatix.weparty.message.match.stat.ChatMatchStatEvent
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.Gender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.player.listener.IndexListener
import app.log.Logger3
import app.common.data.Result2 as DataResource
import o0OOOo0o.ChatMatchViewModel2

class ChatMatchViewModel : BaseViewModel(), ChatMatchViewModel2, IndexListener {

    private var matchId = 0L
    override var gender: Gender = Gender.FEMALE

    private val remainTimesLiveData = MutableLiveData<Int>()

    override val remainTimesLive: LiveData<Int>
        get() = remainTimesLiveData

    private val matchResultLiveData = MutableLiveData<DataResource<ChatMatchResult>>()

    override val matchResultLive: LiveData<DataResource<ChatMatchResult>>
        get() = matchResultLiveData

    private val matchConfigLiveData = MutableLiveData<DataResource<ChatMatchConfig?>>()

    val chatMatchLocalService by lazy { ChatMatchLocalService() }

    private val matchResultListener = object : TypedMessage<ChatMatchResult>() {

        override val messageType: String = "MATCH_RESULT_NOTIFY"

        override fun isValid(data: ChatMatchResult?): Boolean {
            // Push results for any other match id, including an earlier match, are dropped here.
            return (data != null && data.matchId == matchId)
        }

        override fun dispatch(data: ChatMatchResult) {
            handleMatchResult(data.matchId, DataResource.Success(data))
        }
    }

    private val queryRunnable by lazy { Runnable { queryMatching() } }

    private val timeoutRunnable by lazy {
        Runnable { handleMatchResult(matchId, DataResource.Failure(CommonTimeoutError())) }
    }

    init {
        // 性别选择
        val defaultGender = gender
        // Use the stored selection first; a missing selection maps to NO_INIT and falls back
        // below.
        gender = Gender.of(chatMatchLocalService.getSelectGender3())
        if (gender == Gender.NO_INIT) {
            val genderValue = ProfileModule.getCurrentUserInfo()?.gender
            // Default to the opposite of the user's gender: a FEMALE user gets MALE, while any
            // other or unknown gender gets FEMALE.
            gender = if (genderValue == defaultGender.gender) Gender.MALE else defaultGender
        }
        chatMatchManager.addIndexListener(this)
    }

    /**
     * The listener index is posted as the remaining match count.
     */
    override fun onIndexChanged(index: Int) {
        // 刷新匹配剩余次数
        remainTimesLive.postValueSafe(index)
    }

    override fun getRemainMatchTimes() {
        scope.launch {
            val result = chatMatchManager.getMatchConfig()
            Logger3.i("tag_chat_match", "getMatchConfig", result)
        }
    }

    override fun getMatchConfigLive(): LiveData<DataResource<ChatMatchConfig?>> = matchConfigLiveData

    override fun getChatMatchConfig() {
        scope.launch {
            val result = chatMatchManager.getMatchConfig()
            Logger3.i("tag_chat_match", "getMatchConfig", result)
            getMatchConfigLive().postValueSafe(result)
        }
    }

    override fun cancelMatching() {
        // An id of 0 means no match has started, so there is nothing to query.
        if (matchId <= 0) return
        CoroutineScope(Dispatcher.main).launch {
            val result = chatMatchManager.queryMatchStatus(matchId)
            Logger3.i("tag_chat_match", "cancelMatching", result)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stop pending runnables and the push listener so nothing reaches this ViewModel after it
        // is cleared.
        removeTimeoutCallback()
        removeQueryCallbacks()
        App.get().networkService.offMessage(matchResultListener)
        chatMatchManager.removeIndexListener(this)
    }

    override fun updateGender(gender: Gender) {
        this.gender = gender
        chatMatchLocalService.setSelectGender(gender.gender)
    }

    override fun startMatching(): LiveData<DataResource<Any>> {
        // A new SingleLiveData is created for each call, so each caller sees only its own start
        // result.
        val liveData = SingleLiveData<DataResource<Any>>()
        scope.launch {
            val result = chatMatchManager.startMatching(gender)
            Logger3.i("tag_chat_match", "startMatching", result)
            when (result) {
                is DataResource.Success -> {
                    ChatMatchStatEvent(ChatMatchStatEvent.Action.START).apply {
                        this.id.addParam(result.data)
                        this.opGender.addParam(opGender.default)
                        this.selfGender.addParam(ProfileModule.getCurrentUserInfo()?.gender
                            ?: Gender.NO_INIT.gender)
                    }.post()
                    // Set the id before registering the listener, because isValid compares
                    // incoming results with matchId.
                    matchId = result.data
                    // 监听匹配结果
                    App.get().networkService.onMessage(matchResultListener)
                    // 查询匹配结果的计时
                    removeQueryCallbacks()
                    scheduleQueryPolling()
                    // 匹配超时计时
                    removeTimeoutCallback()
                    startTimeoutTimer()
                }
                is DataResource.Failure -> {}
            }
            // Posted for both success and failure so the caller always receives an outcome.
            liveData.postValueSafe(result)
        }
        return liveData
    }

    private fun queryMatching() {
        scope.launch {
            // Capture the id before suspending, so the result is reported against the match that
            // was queried even if matchId changes meanwhile.
            val id = matchId
            val result = chatMatchManager.queryMatchResult(id)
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

    private fun handleMatchResult(id: Long, result: DataResource<ChatMatchResult>) {
        Logger3.i("tag_chat_match", "handleMatchResult", result)
        // Results for an earlier match are ignored, because matchId is replaced on every
        // successful start.
        if (matchId != id) return
        var uid: Long? = null
        var phase: Int? = null
        if (result is DataResource.Success) {
            // 重新获取配置
            CoroutineScope(Dispatcher.main).launch {
                val configResult = chatMatchManager.getMatchConfig()
                Logger3.i("tag_chat_match", "getMatchConfig", configResult)
            }
            uid = result.data.matchedUid
            phase = result.data.matchedPhase
        }
        // 清除监听
        removeTimeoutCallback()
        removeQueryCallbacks()
        App.get().networkService.offMessage(matchResultListener)
        // 回调结果
        matchResultLive.postValueSafe(result)
        ChatMatchStatEvent(ChatMatchStatEvent.Action.FINISH).apply {
            this.id.addParam(id)
            this.opGender.addParam(opGender.default)
            this.selfGender.addParam(ProfileModule.getCurrentUserInfo()?.gender
                ?: Gender.NO_INIT.gender)
            this.opUid.addParam(uid)
            this.step.addParam(phase)
            this.result.addParam(
                if (result is DataResource.Success) CommonEventValue.Result.SUCCESS
                else CommonEventValue.Result.FAILED
            )
        }.post()
    }

    private fun scheduleQueryPolling() {
        val interval = chatMatchManager.getMatchTimeoutMillis()
        if (interval == 0L) return
        // The interval is scaled by 1000 before scheduling, so a value of 5 schedules after 5000.
        // Zero turns polling off.
        queryRunnable.scheduleRun(interval * 1000)
    }

    private fun removeTimeoutCallback() {
        timeoutRunnable.clearRun()
    }

    private fun removeQueryCallbacks() {
        queryRunnable.clearRun()
    }

    private fun startTimeoutTimer() {
        val timeout = chatMatchManager.getMatchCooldownMillis()
        if (timeout == 0L) return
        // Same scaling as polling: 30 schedules after 30000. Zero means no timeout.
        timeoutRunnable.scheduleRun(timeout * 1000)
    }
}
