/*
 * Filters global headline notifications from the headline manager and republishes the accepted
 * ones through sessionLiveData. The view model registers as a listener in init and unregisters in
 * onCleared, so updates arrive only while it is alive. Each update must pass a room-tag check and,
 * for guard-treasure notices, a room validity check. Lucky-game notices also depend on a per-decor
 * show flag that is looked up asynchronously. A separate call exposes the random-play headline
 * config as LiveData.
 */
package com.lanlatix.weparty.headline.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.mvvm.livedata.MutablePendingLiveData
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.getGlobalConfigService
import com.lanlatix.weparty.headline.manager.getHeadlineManager
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.game.data.LuckyGameType
import com.lanlatix.weparty.module.game.data.getDecorType
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import room.headline.SessionListener
import kotlinx.coroutines.launch
import app.room.notify.GlobalCalveTorNotify
import app.room.notify.BrileLioSuccessBroadcastNotify
import session.livedata.SessionLiveDataOwner

class HeadlineViewModel : BaseViewModel(), SessionLiveDataOwner, SessionListener {
    /**
     * Every accepted notification is emitted with false as the second argument.
     */
    override val sessionLiveData: PendingLiveData<GlobalCalveTorNotify> = MutablePendingLiveData()

    init {
        getHeadlineManager().addListener(this)
    }

    override fun onSessionUpdate(notify: GlobalCalveTorNotify) {
        // 不是房间相关头条不处理
        if (!RoomModule.hasRoomTag(notify.broadcastUri)) return
        // 守护宝箱头条需通过房间校验
        if (notify.broadcastUri == RoomNotifyType.GUARD_TREASURE_SUCCESS_NOTIFY.uri && notify.roomBoxGlobalNotify?.isRoomNotifyValid == false) return

        // 如果是房间游戏内容，并且关闭了显示，不处理
        val gameType = LuckyGameType.fromRoomNotifyType(RoomNotifyType.findByUri(notify.broadcastUri))?.getDecorType()
        // let returns the launched Job, so the elvis branch runs only when gameType is null, and
        // those notifications are emitted at once. Game notifications are emitted later from a
        // coroutine, so they can reach observers after notifications that arrived after them.
        gameType?.let {
            viewModelScope().launch {
                val decorMap = GameModule.getDecorMapForDefault()
                // A game type with no entry in the decor map drops the notification.
                val decor = decorMap[gameType] ?: return@launch
                if (decor.show) {
                    sessionLiveData.emit(notify, false)
                }
            }
        } ?: sessionLiveData.emit(notify, false)
    }

    override fun onCleared() {
        super.onCleared()
        getHeadlineManager().removeListener(this)
    }

    /**
     * Each call creates a new SingleLiveData and starts a new fetch; the value is emitted once the
     * config service returns.
     */
    fun getHeadlineQueueRandomConfig(): LiveData<List<String>> = SingleLiveData<List<String>>().apply {
        viewModelScope().launch {
            emit(getGlobalConfigService().getGlobalConfig(GlobalConfigType.GLOBAL_HEADLINE_RANDOM_PLAY))
        }
    }

    private val BrileLioSuccessBroadcastNotify?.isRoomNotifyValid: Boolean
        get() {
            // A null receiver yields true, so a guard-treasure notice without a box payload
            // passes. Otherwise isSeatMuted for the payload's level decides, and false drops the
            // notice in onSessionUpdate.
            val isValid = this?.let { RoomModule.isSeatMuted(it.level) }
            return isValid ?: true
        }
}
