/*
 * Tracks which normal accounts sit on mic seats and, while at least three do, runs a scheduled
 * check that reports the local user's mic activity. start registers the class as a MicListener on
 * the seat controller and loads the current seats. Each seat change filters the seat uids and
 * looks them up through the member controller. It replaces the shared SyncList only when the set
 * differs, then starts or cancels the scheduled future. The periodic runnable rereads that same
 * list, so the threshold is checked again at each tick, and stop cancels the future before
 * unregistering and clearing.
 */
package com.lanlatix.weparty.room.roomtask.taskmonitor.monitor

import app.action.UserActionReqData
import app.common.data.Result2
import app.report2.UserActionReporter
import app.room.listener3.RoomMemberListener
import app.room.listener3.RoomMicListener
import app.room.notify.JaldeVikOpResult
import app.thread.NamedThreadFactory
import com.lanlatix.frame.data.collections.SyncList
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.room.data.MicKickReason
import com.lanlatix.weparty.room.data.JaldeVikInfo
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.sdk.service.getRoomService
import kotlinx.coroutines.launch
import room.listener.MemberRoleListener
import room.listener.MicListener
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * 监控房间麦上普通用户数量。
 *
 * 维护麦上普通用户 UID 列表，麦位变化时重新判断：
 * - 达标 → 启动每 60 秒一次的定时检查
 * - 不达标 → 停止定时
 * 定时检查时达标则调用 [doAction] 上报，否则调用 [onInsufficientUsers]。
 *
 * 接入指南：
 * 1. 在需要启动监控的地方[start]开始监控
 * 2. 在需要停止监控的地方[stop]停止监控
 */
class NormalUserInMicMonitor : BaseFrame<FrameCallback>(), UserInMicMonitor, MicListener {
    /**
     * 监听麦位信息变化的可观察对象
     */
    private val seatController: RoomMicListener<MicListener> by lazy {
        getRoomService().seatController
    }
    /**
     * 房间成员控制器，用于查询麦上用户信息
     */
    private val memberController: RoomMemberListener<MemberRoleListener> by lazy {
        getRoomService().memberController
    }

    private val httpService: UserActionReporter by lazy {
        App.instance.networkService.getService(UserActionReporter::class.java)
    }

    /**
     * 当前麦上普通用户 uid 列表
     */
    protected val monitoredUids = SyncList<Long>()

    /**
     * Created on first use by startMonitor; its pool of one thread runs every check.
     */
    private val scheduledExecutor: ScheduledExecutorService by lazy {
        Executors.newScheduledThreadPool(1, NamedThreadFactory("normal-user-in-mic-scheduled-thread", 3))
    }

    /**
     * Non-null while a check is scheduled; cancelScheduled resets it to null so isMonitorActive
     * can tell a live schedule from a stopped one.
     */
    protected var scheduledFuture: ScheduledFuture<*>? = null

    /**
     * 用户数达标时由定时检查每 60 秒调用一次，上报当前用户的麦上行为
     */
    open fun doAction() {
        launch {
            // Without an active id the coroutine ends and this tick reports nothing.
            val uid = App.instance.mediaManager.getActiveId() ?: return@launch
            val reqData = UserActionReqData.create(uid, 60L)
            httpService.reportUserAction(reqData)
        }
    }

    /**
     * 判断当前麦上普通用户数是否达到 3 人
     */
    open fun isEnoughUsers(): Boolean {
        return monitoredUids.snapshot().size >= 3
    }

    /**
     * 麦上用户不足时的回调，默认不做处理
     */
    open fun onInsufficientUsers() {}

    /**
     * A future that was cancelled but not yet cleared counts as inactive.
     */
    private fun isMonitorActive(): Boolean =
        scheduledFuture != null && !scheduledFuture!!.isCancelled

    private fun cancelScheduled() {
        // cancel(true) may interrupt a check that is running at that moment.
        scheduledFuture?.cancel(true)
        scheduledFuture = null
    }

    private val monitorCheckRunnable: Runnable by lazy {
        Runnable {
            if (isEnoughUsers()) {
                doAction()
            } else {
                onInsufficientUsers()
            }
        }
    }

    private fun startMonitor() {
        // Returns early when already scheduled, so repeated seat changes keep the running cadence
        // instead of restarting the 60-second wait.
        if (isMonitorActive()) return
        // Clears a cancelled leftover future before a new one is stored.
        cancelScheduled()
        // With a fixed delay, the first check runs 60 s after scheduling and each later one 60 s
        // after the previous check finishes.
        scheduledFuture = scheduledExecutor.scheduleWithFixedDelay(
            monitorCheckRunnable,
            MONITOR_INTERVAL_MILLIS,
            MONITOR_INTERVAL_MILLIS,
            TimeUnit.MILLISECONDS
        )
    }

    override fun getMonitorName(): String = TAG

    override fun start() {
        // Prevents registering the listener a second time while a schedule is live.
        if (isMonitorActive()) return
        seatController.addListener(this)
        // Drops seats whose uid is 0 or less and the current user's own seat, so only other
        // occupants are looked up.
        val micUidSet = seatController.getMicSeats().values
            .filter { it.micUid > 0 && it.micUid != ProfileModule.currentUid }
            .map { it.micUid }
            .toSet()
        // Fills the list inside a coroutine, which starts the schedule itself once enough normal
        // users are found.
        refreshMonitorData(micUidSet)
        if (isEnoughUsers()) {
            startMonitor()
        }
    }

    override fun stop() {
        // After these three steps, seat changes no longer arrive and the list is empty, so
        // isEnoughUsers stays false until start runs again.
        cancelScheduled()
        seatController.removeListener(this)
        monitoredUids.clear()
    }

    override fun onMicOperationResult(result: JaldeVikOpResult) {}

    override fun onMicSeatsChanged(micSeatsInfo: Map<Int, JaldeVikInfo>) {
        launch {
            val micUidSet = micSeatsInfo.values
                .filter { it.micUid > 0 && it.micUid != ProfileModule.currentUid }
                .map { it.micUid }
                .toSet()
            // A failed lookup leaves currentUids empty, so a non-empty list is replaced with
            // nothing and the schedule is cancelled below.
            val result = memberController.getMembersInfo(micUidSet)
            val currentUids = hashSetOf<Long>().apply {
                if (result is Result2.Success) {
                    addAll(result.data.values.filter(UserInfo::isNormalAccount).map(UserInfo::uid))
                }
            }
            // Skips replaceAll when the same uids are already monitored.
            if (currentUids.hasChanged()) {
                monitoredUids.replaceAll(currentUids.toList())
            }
            // Runs on every seat change, even when the set did not change.
            if (isEnoughUsers()) {
                startMonitor()
            } else {
                cancelScheduled()
            }
        }
    }

    override fun onMicIndexChanged(micIndex: MicIndex) {}

    override fun onMicKicked(reason: MicKickReason?) {}

    private fun Set<Long>.hasChanged(): Boolean {
        val currentUids = monitoredUids.snapshot()
        // Example: monitored {1,2,3} against {1,2,4} has equal sizes but 3 is missing, so this
        // reports a change; equal sizes plus containment of every monitored uid mean no change.
        return size != currentUids.size || currentUids.any { !contains(it) }
    }

    private fun refreshMonitorData(objs: Set<Long>) {
        launch {
            val result = memberController.getMembersInfo(objs)
            // Unlike onMicSeatsChanged, a failed lookup here leaves the list untouched.
            if (result is Result2.Success) {
                val normalUids = result.data.values.filter(UserInfo::isNormalAccount).map(UserInfo::uid)
                monitoredUids.replaceAll(normalUids)
                if (isEnoughUsers()) {
                    startMonitor()
                }
            }
        }
    }

    companion object {
        private const val TAG = "NormalUserInMicMonitor"
        /**
         * Sixty seconds, used both as the initial delay and as the gap between checks.
         */
        private const val MONITOR_INTERVAL_MILLIS = 60_000L
    }
}
