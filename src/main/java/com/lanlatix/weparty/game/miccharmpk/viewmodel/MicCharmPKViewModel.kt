/*
 * Connects the mic charm PK manager to the UI by registering as its callback at construction and
 * unregistering in onCleared. Manager callbacks push PK info, per-seat scores and settlement
 * results into pending LiveData. A one-second self-reposting runnable publishes the remaining time
 * until it reaches zero. The action methods each return a new single-event LiveData filled by a
 * coroutine; three of them look up the room's online count first and pass its Failure through
 * unchanged.
 */
package com.lanlatix.weparty.game.miccharmpk.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import calvolix.MicCharmPkCallback
import com.lanlatix.frame.mvvm.livedata.MutablePendingLiveData
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.removeCallbacks as cancelRunnable
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.weparty.game.miccharmpk.manager.getMicCharmPKManager
import com.lanlatix.weparty.module.game.data.MicCharmPKResult
import com.lanlatix.weparty.module.game.data.MicCharmPkInfo
import com.lanlatix.weparty.module.room.RoomModule
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import kotlinx.coroutines.launch
import game.livedata.MicCharmPkProvider

class MicCharmPKViewModel : BaseViewModel(), MicCharmPkProvider, MicCharmPkCallback {

    /** 倒计时 LiveData */
    private val timeLeftLiveData: LiveData<Long> = MutableLiveData<Long>()
    /** PK 信息 LiveData */
    private val infoLiveData: PendingLiveData<MicCharmPkInfo> = MutablePendingLiveData()
    /** 麦位 PK 分数 LiveData */
    private val userDiamondsLiveData: PendingLiveData<Map<Long, Long>> = MutablePendingLiveData()
    /** PK 结果 LiveData */
    private val resultsLiveData: PendingLiveData<ArrayList<MicCharmPKResult>> = MutablePendingLiveData()
    /** 倒计时任务 */
    private val countDownRunnable by lazyUnsynchronized {
        // Each tick reads the value from the manager again instead of keeping its own counter, and
        // reposts only while it is positive, so a value of 0 or below is emitted once and ends the
        // chain.
        Runnable {
            val leftCountDown = getMicCharmPKManager().getPkEndTime()
            charmPkCountdown().emit2(leftCountDown)
            if (leftCountDown > 0) {
                postCountDown()
            }
        }
    }

    /**
     * Registering before the active check means later info callbacks also resync; when a PK is
     * already running on creation, the countdown starts immediately instead of waiting for a
     * callback.
     */
    init {
        getMicCharmPKManager().addCallback(this)
        if (getMicCharmPKManager().isPkActive()) {
            syncCountDown()
        }
    }

    /**
     * 同步倒计时
     */
    private fun syncCountDown() {
        val leftCountDown = getMicCharmPKManager().getPkEndTime()
        charmPkCountdown().emit2(leftCountDown)
        // A non-positive value is still published before returning, so observers see the final 0.
        if (leftCountDown <= 0) return
        // Cancelling the same runnable before posting keeps a single chain alive, so repeated
        // syncs during a running countdown never produce two ticks per second.
        stopCountDown()
        postCountDown()
    }

    /**
     * 直播间 PK 是否开启中
     */
    override fun isCharmPkRunning(): Boolean {
        return getMicCharmPKManager().isPkActive()
    }

    override fun charmPkTotals(): PendingLiveData<Map<Long, Long>> {
        return userDiamondsLiveData
    }

    override fun onUserScoresUpdated(userDiamonds: Map<Long, Long>) {
        charmPkTotals().emit(userDiamonds, false)
    }

    override fun charmPkCountdown(): LiveData<Long> {
        return timeLeftLiveData
    }

    /**
     * 查询单个用户 PK 分数
     */
    override fun charmPkScore(uid: Long): LiveData<Long> {
        // A fresh LiveData holding one snapshot of the manager's value; it is not updated when
        // scores change later.
        val liveData = MutableLiveData<Long>()
        val value = getMicCharmPKManager().getCharmValue(uid)
        liveData.emit2(value)
        return liveData
    }
    override fun charmPkResults(): PendingLiveData<ArrayList<MicCharmPKResult>> {
        return resultsLiveData
    }
    override fun charmPkState(): PendingLiveData<MicCharmPkInfo> {
        return infoLiveData
    }
    /**
     * PK 信息更新回调：更新 PK 信息并同步倒计时
     */
    override fun onPkInfoLoaded(info: MicCharmPkInfo) {
        charmPkState().emit(info, false)
        // Each info update re-reads the time left, which restarts or corrects the countdown.
        syncCountDown()
    }
    override fun charmPkResponses(): LiveData<Result2<Any>> = (SingleLiveData<Result2<Any>>()).apply {
        // 取麦位 PK 状态数据
        getOrCreateScope().launch {
            // Each call builds its own LiveData and coroutine, so separate calls never share a
            // result.
            val onlineCountResult = RoomModule.observeOnlineCount()
            if (onlineCountResult is Result2.Failure) {
                emit2(onlineCountResult)
                return@launch
            }
            // The cast assumes any result that is not a Failure is a Success carrying the online
            // count.
            emit2(
                getMicCharmPKManager().fetchPkStatus((onlineCountResult as Result2.Success<Long>).data)
            )
        }
    }
    /**
     * PK 结算回调：停止倒计时并更新结算结果
     */
    override fun onPkResultsLoaded(results: ArrayList<MicCharmPKResult>) {
        // Stopping first ensures no countdown tick arrives after the settlement is shown.
        stopCountDown()
        charmPkResults().emit(results, false)
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering and cancelling the runnable keep the manager and the main-thread queue
        // from holding this cleared ViewModel.
        getMicCharmPKManager().removeCallback(this)
        stopCountDown()
    }

    private fun stopCountDown() {
        countDownRunnable.cancelRunnable()
    }

    /**
     * 开启麦位 PK 动作
     */
    fun startMicCharmPK(minutes: Long): LiveData<Result2<Any>>  = (SingleLiveData<Result2<Any>>()).apply {
        // Same online-count-first pattern; the requested minutes are forwarded with the count to
        // submitPkAction.
        getOrCreateScope().launch {
            val onlineCountResult = RoomModule.observeOnlineCount()
            if (onlineCountResult is Result2.Failure) {
                emit2(onlineCountResult)
                return@launch
            }
            emit2(
                getMicCharmPKManager().submitPkAction((onlineCountResult as Result2.Success<Long>).data, minutes)
            )
        }
    }

    /**
     * 关闭魅力 PK 动作
     */
    fun closeMicCharmPK(): LiveData<Result2<Any>> = (SingleLiveData<Result2<Any>>()).apply {
        getOrCreateScope().launch {
            // Unlike the other actions, this one needs no online count and emits the manager's
            // result directly.
            emit2(getMicCharmPKManager().fetchPkConfig())
        }
    }

    /**
     * 获取麦位 PK 结算数据
     */
    fun getMicCharmPKResult() : LiveData<Result2<ArrayList<MicCharmPKResult>>> = (SingleLiveData<Result2<ArrayList<MicCharmPKResult>>>()).apply {
        getOrCreateScope().launch {
            // A Failure from the online-count lookup is emitted unchanged instead of a result
            // list.
            val onlineCountResult = RoomModule.observeOnlineCount()
            if (onlineCountResult is Result2.Failure) {
                emit2(onlineCountResult)
                return@launch
            }
            emit2(
                getMicCharmPKManager().fetchPkResults((onlineCountResult as Result2.Success<Long>).data)
            )
        }
    }

    private fun postCountDown() {
        // One tick per 1000 ms, matching a seconds display.
        countDownRunnable.postDelayed(1000)
    }
}
