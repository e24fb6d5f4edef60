/*
 * Watches the room's mic seats and, while at least three other seated users are normal accounts
 * flagged with the new tag, runs a check every minute that reports a user action. start registers
 * this as a seat listener, fills uidCache from the current seats and schedules the check. Each
 * seat change rebuilds uidCache through memberController and then schedules or cancels the check.
 * The scheduled runnable reads uidCache on the executor's thread, and stop cancels the task,
 * unregisters the listener and clears the cache.
 */
package com.lanlatix.weparty.room.roomtask.taskmonitor.monitor

import app.action.UserActionReqData
import app.common.data.Result2
import app.report2.UserActionReporter
import app.room.notify.JaldeVikOpResult
import app.thread.NamedThreadFactory
import com.lanlatix.frame.data.collections.SyncList
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.data.MicKickReason
import com.lanlatix.weparty.room.data.JaldeVikInfo
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.sdk.service.roomService
import kotlinx.coroutines.launch
import room.listener.MicListener
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class NewUserInMicMonitor : BaseFrame<FrameCallback>(), UserInMicMonitor, MicListener {

    /**
     * Set while a check is scheduled; isScheduled treats a cancelled future the same as null.
     */
    private var scheduledFuture: ScheduledFuture<*>? = null

    private val seatController by lazy {
        roomService.seatController
    }

    private val memberController by lazy {
        roomService.memberController
    }

    private val httpService: UserActionReporter by lazy {
        App.instance.networkService.getService(UserActionReporter::class.java)
    }

    override fun getMonitorName(): String = "NewUserInMicMonitor"

    /**
     * Uids of seated users other than the current user that are normal accounts with the new tag;
     * written from coroutines and read from the scheduler thread.
     */
    private val uidCache = SyncList<Long>()

    private val currentUid: Long
        get() = ProfileModule.currentUid

    override fun start() {
        // Calling start again while a check is scheduled does not register the listener twice.
        if (isScheduled()) {
            return
        }
        seatController.addListener(this)
        // Seats whose micUid is zero or less are skipped, as is the current user's seat.
        refreshMonitorData(seatController.getMicSeats().values.filter {
            it.micUid > 0 && it.micUid != currentUid
        }.map {
            it.micUid
        }.toSet())
        // The refresh runs in a coroutine, so this check sees the cache as it was before the
        // refresh; refreshMonitorData schedules the check itself once its lookup succeeds.
        if (hasEnoughNewUsers()) {
            scheduleMonitor()
        }
    }

    override fun stop() {
        cancelScheduledTask()
        seatController.removeListener(this)
        uidCache.clear()
    }

    private fun cancelScheduledTask() {
        scheduledFuture?.cancel(true)
        scheduledFuture = null
    }

    private fun isScheduled(): Boolean {
        return scheduledFuture != null && !scheduledFuture!!.isCancelled
    }

    override fun onMicOperationResult(result: JaldeVikOpResult) {
    }

    override fun onMicIndexChanged(micIndex: MicIndex) {
    }

    override fun onMicKicked(reason: MicKickReason?) {
    }

    override fun onMicSeatsChanged(micSeatsInfo: Map<Int, JaldeVikInfo>) {
        launch {
            val seatInfos = micSeatsInfo.values.filter { it.micUid > 0 && it.micUid != currentUid }
            val seatUids = seatInfos.map { it.micUid }.toSet()
            // On a failed lookup newUidSet stays empty, so a non-empty cache is emptied and the
            // check is cancelled.
            val userInfoResult = memberController.getMembersInfo(seatUids)
            val newUidSet = hashSetOf<Long>()
            if (userInfoResult is Result2.Success) {
                val users = userInfoResult.data.values
                newUidSet.addAll(
                    users.filter {
                        it.isNormalAccount() && it.showNewTag
                    }.map {
                        it.uid
                    }
                )
            }
            // For example, cache {1,2,3} against new {1,2,4}: the sizes match, but 3 is missing,
            // so the cache is replaced.
            if (hasMicUidChanged(newUidSet)) {
                uidCache.replaceAll(newUidSet.toList())
            }
            if (hasEnoughNewUsers()) {
                scheduleMonitor()
            } else {
                cancelScheduledTask()
            }
        }
    }

    private fun hasMicUidChanged(micUidSet: Set<Long>): Boolean {
        val cachedUids = uidCache.snapshot()
        if (micUidSet.size != cachedUids.size) {
            return true
        }
        for (uid in cachedUids) {
            if (!micUidSet.contains(uid)) {
                return true
            }
        }
        return false
    }

    private fun refreshMonitorData(micUidSet: Set<Long>) {
        launch {
            val userInfoResult = memberController.getMembersInfo(micUidSet)
            // Unlike onMicSeatsChanged, a failed lookup here leaves the cache as it was.
            if (userInfoResult is Result2.Success) {
                val newUids = userInfoResult.data.values.filter {
                    it.isNormalAccount() && it.showNewTag
                }.map { it.uid }
                uidCache.replaceAll(newUids)
                if (hasEnoughNewUsers()) {
                    scheduleMonitor()
                }
            }
        }
    }

    private fun scheduleMonitor() {
        if (isScheduled()) {
            return
        }
        // Clears a cancelled future that may still be stored before a new one is set.
        cancelScheduledTask()
        // The first run comes 60 s after scheduling, and each later run 60 s after the previous
        // one ends.
        scheduledFuture = scheduledExecutor.scheduleWithFixedDelay(
            monitorCheckRunnable,
            MONITOR_DELAY,
            MONITOR_DELAY,
            TimeUnit.MILLISECONDS,
        )
    }

    open fun hasEnoughNewUsers(): Boolean {
        // Three tagged users give 3 >= 3, which is true; two give false.
        return uidCache.snapshot().size >= THRESHOLD
    }

    open fun doAction() {
        launch {
            // With no active id, nothing is reported.
            val userId = App.instance.mediaManager.getActiveId() ?: return@launch
            val requestData = UserActionReqData.create(userId, 60L)
            httpService.reportUserAction(requestData)
        }
    }

    open fun onBelowThreshold() {
        // 可做一些其他操作
    }

    private val scheduledExecutor by lazy {
        // A single thread runs the checks one at a time.
        Executors.newScheduledThreadPool(1, NamedThreadFactory("new-user-in-mic-scheduled-thread", 3))
    }

    private val monitorCheckRunnable by lazy {
        // The count is checked again on every run, because the cache can change between runs.
        Runnable {
            if (hasEnoughNewUsers()) {
                doAction()
            } else {
                onBelowThreshold()
            }
        }
    }

    companion object {
        // 用户在麦满足人数
        private const val THRESHOLD = 3

        // 上麦人数最小满足时间：1分钟
        private const val MONITOR_DELAY = 60 * 1000L
    }

}
