/*
 * Tracks how long the current user shares mic seats with couple partners and reports each elapsed
 * 60-second window. startCheck loads the intimacy record and subscribes to seat updates only when
 * friend ids exist. onMicSeatsChanged stores the seat map, then starts or cancels a delayed timer
 * depending on whether the current user holds a seat. Each timer run re-arms itself first, then
 * picks the partners whose micOnTs is at or before a moving checkpoint and reports them. Leaving
 * the room unsubscribes and resets the checkpoint and both flags.
 */
package com.lanlatix.weparty.room.couple.manager

import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.frame.util.removeCallbacks
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.couple.data.IntimacyRecord
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.MicKickReason
import com.lanlatix.weparty.room.data.JaldeVikInfo
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.sdk.service.getRoomService
import app.common.data.Result2
import app.member.callback.RoomStateListener
import app.room.listener3.RoomMicListener
import room.listener.MicListener
import app.room.notify.JaldeVikOpResult
import roomdata.FlowStateInfo
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 亲密度刷新频率60s
 */
internal class CoupleOnMicManager : BaseFrame<FrameCallback>(), CoupleOnMicCheckService, MicListener, RoomStateListener {
    /**
     * Loaded by startCheck and stays null if the fetch fails, so a later startCheck fetches it
     * again.
     */
    private var coupleInfo: IntimacyRecord? = null

    /**
     * A seat counts only if it was taken at or before this checkpoint. Zero means unset; the first
     * run seeds it from the user's own micOnTs, and every run that reaches the step further down
     * adds 60000.
     */
    @Volatile
    private var intimacyCheckTime: Long = 0L
    private val seatController: RoomMicListener<MicListener> by lazy { getRoomService().seatController }

    /**
     * Created once and reused, so removeCallbacks in resetCheck cancels the same Runnable that
     * scheduleCheck posted.
     */
    private var checkTask: Runnable? = null
    /**
     * Stops overlapping startCheck runs, while scheduled keeps at most one pending post of
     * checkTask.
     */
    private var checking = AtomicBoolean(false)
    private var scheduled = AtomicBoolean(false)
    @Volatile
    private var micSeats: Map<Int, JaldeVikInfo>? = null

    init {
        RoomModule.addRoomListener(this)
    }

    override fun startCheck() {
        launch {
            // 避免并发重复检查
            if (!checking.compareAndSet(false, true)) return@launch
            if (coupleInfo == null) {
                // 获取亲密度
                val uid = ProfileModule.getCurrentUid()
                val result = CoupleModule.fetchIntimacyInfo(uid)
                if (result is Result2.Success) {
                    coupleInfo = result.data
                }
            }
            // Seat updates are subscribed only here, so no timer starts until startCheck finds a
            // partner.
            val friendIds = CoupleModule.fetchFriendIds()
            // 无恋人，不检测
            if (friendIds.isNotEmpty()) {
                seatController.onListenerAdded(this@CoupleOnMicManager)
            }
            // Cleared only after the suspending calls finish, so a second startCheck is rejected
            // until then.
            checking.set(false)
        }
    }

    private fun checkIntimacyOnMicDuration() {
        launch {
            // 开始下一轮定时
            restartCheck()
            val seats = micSeats
            if (seats.isNullOrEmpty()) return@launch
            // 当前在麦上的用户
            val validSeats = seats.filterValues {
                it.micUid != 0L
            }.values.toList()
            val currentUid = ProfileModule.getCurrentUid()
            val currentIndexInfo = validSeats.firstOrNull {
                it.micUid == currentUid
            }
            val micOnTs = currentIndexInfo?.micOnTs ?: 0L
            // 自己不在麦上，重置时间
            if (currentIndexInfo == null) {
                resetCheck()
                return@launch
            }
            // 首次检测，以自己上麦时间为起点
            if (intimacyCheckTime <= 0) {
                intimacyCheckTime = micOnTs
            }
            val coupleIds = CoupleModule.fetchFriendIds()
            val coupleSeats = validSeats.filter {
                coupleIds.contains(it.micUid)
            }
            // 没有恋人在麦上，不更新
            if (coupleSeats.isEmpty()) return@launch
            val coupleUids = coupleSeats.filter {
                it.micOnTs <= intimacyCheckTime
            }.map {
                it.micUid
            }
            // 刷新时间60s
            intimacyCheckTime += INTIMACY_REFRESH_FREQ_MS
            // 没有满足时长的恋人，不刷新
            if (coupleUids.isEmpty()) return@launch
            // 最多尝试4次
            repeat(4) {
                val result = CoupleModule.requestCoupleUsers(coupleUids, INTIMACY_REFRESH_FREQ)
                if (result is Result2.Success) return@launch
            }
        }

    }

    override fun onMicOperationResult(result: JaldeVikOpResult) {
    }

    fun onMicStateChanged(isOn: Boolean, byUser: Boolean) {
    }

    override fun onMicIndexChanged(micIndex: MicIndex) {
    }

    override fun onMicKicked(reason: MicKickReason?) {
    }

    override fun onMicSeatsChanged(micSeatsInfo: Map<Int, JaldeVikInfo>) {
        launch {
            micSeats = micSeatsInfo
            val uids = micSeatsInfo.values.map {
                it.micUid
            }.filter {
                // 过滤空麦位
                it != 0L
            }
            // 我是否在麦上
            val inMic = uids.contains(ProfileModule.getCurrentUid())
            // 在麦上开启定时更新
            if (inMic) scheduleCheck() else resetCheck()
        }
    }

    override fun onRoomLeaved(roomId: Long, flowStateInfo: FlowStateInfo) {
        super.onRoomLeaved(roomId, flowStateInfo)
        // After this, seat updates stop until startCheck subscribes again.
        seatController.onListenerRemoved(this)
        resetCheck()
    }

    private fun scheduleCheck() {
        if (!scheduled.compareAndSet(false, true)) {
            // 避免重复定时
            return
        }
        if (checkTask == null) {
            checkTask = Runnable {
                checkIntimacyOnMicDuration()
            }
        }
        checkTask?.let {
            postDelayed(it, INTIMACY_REFRESH_FREQ_MS)
        }
    }

    private fun restartCheck() {
        // Clears the previous run's flag so scheduleCheck can post again.
        scheduled.set(false)
        scheduleCheck()
    }

    private fun resetCheck() {
        // Zero makes the next run reseed the checkpoint from the user's new micOnTs.
        intimacyCheckTime = 0L
        checkTask?.let {
            removeCallbacks(it)
        }
        checking.set(false)
        scheduled.set(false)
    }

    companion object {
        private const val INTIMACY_REFRESH_FREQ_MS = 60000L
        /**
         * The same interval in seconds, passed to requestCoupleUsers.
         */
        private const val INTIMACY_REFRESH_FREQ = 60L
    }
}
