/*
 * Exposes wedding red-packet state to the UI as pending live data: room info, reward progress,
 * reward notices and level-change notices. It registers with the shared manager on creation and
 * unregisters in onCleared, turning manager callbacks into emissions. getWeddingRedPacketInfo must
 * succeed before progress means anything, because it stores the level thresholds that
 * calculateProgress reads; until then progress is always 1.0. Grab and info updates are dropped
 * unless the room id equals the room owner's uid.
 */
package com.lanlatix.weparty.room.wedding.datasource

import androidx.lifecycle.LiveData
import app.chat.panel.ChatStateProvider
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.MutablePendingLiveData
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.isFileExistsByPath
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.room.data.WeddingRedPacketRewardNotify
import com.lanlatix.weparty.room.wedding.data.redPacketVideoUrl
import kotlinx.coroutines.launch
import app.room.api2.RedPacketLevelInfo
import app.room.api2.WeddingRedPacketAddCoinsNotify
import app.room.api2.WeddingRedPacketInfo
import app.room.api2.WeddingRedPacketUpgradeNotify
import app.common.data.Result2
import app.wedding.WeddingRedPacketListener

class WeddingRedPacketViewModel : BaseViewModel(), WeddingRedPacketListener, ChatStateProvider {
    // 红包信息
    val weddingInfoLiveData: PendingLiveData<WeddingRedPacketInfo> = MutablePendingLiveData<WeddingRedPacketInfo>()

    // 奖励进度
    val rewardProgressLiveData: PendingLiveData<Triple<Int, Long, Float>> = MutablePendingLiveData<Triple<Int, Long, Float>>()

    // 奖励通知
    val rewardNotifyLiveData: PendingLiveData<WeddingRedPacketRewardNotify> = MutablePendingLiveData<WeddingRedPacketRewardNotify>()

    // 等级变化提醒
    val redPacketNotifyLiveData: PendingLiveData<WeddingRedPacketUpgradeNotify> = MutablePendingLiveData<WeddingRedPacketUpgradeNotify>()

    /**
     * Level thresholds from the last accepted info fetch, null until then.
     */
    private var rewardLevels: List<RedPacketLevelInfo>? = null
    init {
        weddingRedPacketManager.addListener(this)
    }

    /**
     * The chat panel reads level-change notices through the same live data.
     */
    override val chatState: PendingLiveData<WeddingRedPacketUpgradeNotify> get() = redPacketNotifyLiveData

    override fun onWeddingRedPacketInfo(notify: WeddingRedPacketUpgradeNotify) {
        redPacketNotifyLiveData.emit(notify)
    }

    /**
     * The emitted Triple holds the level, the current coins and the progress fraction within that
     * level.
     */
    override fun onWeddingRedPacketGrabbed(roomId: Long, notify: WeddingRedPacketAddCoinsNotify) {
        val ownerUid = RoomModule.ownerUid ?: return
        if (roomId != ownerUid) return
        val level = notify.currLevel
        val value = notify.currValue
        val progress = calculateProgress(level, value)
        rewardProgressLiveData.emit(Triple(level, value, progress))
    }

    override fun onWeddingRedPacketReward(notify: WeddingRedPacketRewardNotify) {
        rewardNotifyLiveData.emit(notify)
    }

    override fun onCleared() {
        super.onCleared()
        weddingRedPacketManager.removeListener(this)
    }

    /**
     * Returns a fresh SingleLiveData on each call, and a downloaded path that does not exist on
     * disk is turned into a CommonDataNullError failure.
     */
    fun downloadRedPacketEffect(): LiveData<Result2<String>> {
        val liveData = SingleLiveData<Result2<String>>()
        getOrCreateScope().launch {
            when (val result = weddingRedPacketManager.downloadEffect(redPacketVideoUrl)) {
                is Result2.Success -> {
                    if (result.data.isFileExistsByPath()) {
                        liveData.emit(result)
                    } else {
                        liveData.emit(Result2.Failure(CommonDataNullError()))
                    }
                }

                is Result2.Failure -> {
                    liveData.emit(result)
                }
            }
        }
        return liveData
    }

    /**
     * Progress is the value above the previous level's coin threshold divided by the gap between
     * thresholds, capped at 1. Example: at level 2 with level 1 at 100 coins and level 2 at 300, a
     * value of 250 gives (250-100)/200 = 0.75, and a value of 50 is raised to 100, which gives 0.
     * A level missing from the list counts as 0 coins, and when the previous threshold is not
     * below the current one the result is 1.0.
     */
    private fun calculateProgress(level: Int, value: Long): Float {
        val prevLevelValue = rewardLevels?.firstOrNull { it.level == (level - 1) }?.coins ?: 0
        val currLevelValue = rewardLevels?.firstOrNull { it.level == level }?.coins ?: 0
        return when {
            prevLevelValue >= currLevelValue -> {
                1.0f
            }

            else -> {
                val value = value.coerceAtLeast(prevLevelValue)
                ((value - prevLevelValue * 1.0f) / (currLevelValue - prevLevelValue))
                    .coerceAtMost(1.0f)
            }
        }
    }

    /**
     * Failures are ignored, and a success for a room other than the owner's is discarded along
     * with its thresholds. Otherwise the thresholds are stored first so that the progress emitted
     * after the info uses them.
     */
    fun getWeddingRedPacketInfo(roomId: Long) {
        getOrCreateScope().launch {
            when (val result =  weddingRedPacketManager.fetchWeddingRedPacketInfo(roomId)) {
                is Result2.Success -> {
                    val ownerUid = RoomModule.ownerUid ?: return@launch
                    if (roomId != ownerUid) return@launch
                    rewardLevels = result.data.levelInfo
                    weddingInfoLiveData.emit(result.data)
                    val level = result.data.currLevel
                    val value = result.data.currValue
                    val progress = calculateProgress(level, value)
                    rewardProgressLiveData.emit(Triple(level, value, progress))
                }

                is Result2.Failure -> {
                }
            }
        }
    }
}
