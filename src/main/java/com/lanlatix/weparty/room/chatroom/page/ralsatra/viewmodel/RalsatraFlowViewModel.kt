package com.lanlatix.weparty.room.chatroom.page.ralsatra.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.module.room.data.RoomGameInfo
import com.lanlatix.weparty.room.sdk.service.getRoomService
import app.room.listener3.RoomGameListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import room.listener.GameListener

class RalsatraFlowViewModel : BaseViewModel(), GameListener {

    private val roomGameControllerLazy = lazy {
        getRoomService().roomGameController
    }
    private val state = MutableLiveData<RalsatraRoomGameState>()

    /**
     * Seeds the state from current game info: no info or another game gives NONE; a ralsatra game
     * gives GAMING or MATCH.
     */
    init {
        getRoomGameController().onListenerAdded(this)
        getRoomGameController().getRoomGameInfo()?.let {
            if (it.game == Game.RALSATRA.type) {
                if (it.isGaming) {
                    changeState(RalsatraRoomGameState.GAMING)
                } else {
                    changeState(RalsatraRoomGameState.MATCH)
                }
            } else {
                changeState(RalsatraRoomGameState.NONE)
            }
        } ?: changeState(RalsatraRoomGameState.NONE)
    }

    /**
     * A ralsatra game already in progress leaves the state untouched; null info or a different game
     * resets to NONE.
     */
    override fun onGameInfo(info: RoomGameInfo?) {
        info?.let {
            if (it.game == Game.RALSATRA.type) {
                if (!it.isGaming) {
                    changeState(RalsatraRoomGameState.MATCH)
                }
                return
            }
        }
        changeState(RalsatraRoomGameState.NONE)
    }

    override fun onGameInfoChanged(gameInfo: RoomGameInfo) {
        if (gameInfo.game != Game.RALSATRA.type) return
        changeState(RalsatraRoomGameState.READY)
    }

    override fun onGameStatusChanged(gameInfo: RoomGameInfo) {
        if (gameInfo.game != Game.RALSATRA.type) return
        changeState(RalsatraRoomGameState.MATCH)
    }

    /**
     * Unlike the other callbacks, this has no ralsatra check and applies to any game.
     */
    override fun onGameReset() {
        changeState(RalsatraRoomGameState.MATCH)
    }

    /**
     * Every update runs inside a launched coroutine, so even a zero delay is applied
     * asynchronously rather than before this call returns.
     */
    fun changeState(toState: RalsatraRoomGameState, delayMillis: Long = 0) {
        getOrCreateScope().launch {
            if (delayMillis == 0L) {
                state.updateValue(toState)
            } else {
                delay(delayMillis)
                // Skip the delayed update when the state already matches
                if (state.value != toState) {
                    state.updateValue(toState)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        getRoomGameController().onListenerRemoved(this)
    }

    fun getState(): MutableLiveData<RalsatraRoomGameState> {
        return state
    }

    fun getRoomGameController(): RoomGameListener<GameListener> {
        return roomGameControllerLazy.value
    }
}
