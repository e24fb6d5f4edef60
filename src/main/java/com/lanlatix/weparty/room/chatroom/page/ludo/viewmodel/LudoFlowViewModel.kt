/*
 * Tracks which phase of a Ludo room game the UI should show, publishing it as a LiveData of
 * LudoRoomGameState that is fed by the room game controller's listener callbacks. On construction
 * it registers itself as a listener, reads the current game info and picks NONE, GAMING or MATCH.
 * Later callbacks move it to NONE, MATCH or READY and ignore events for games other than Ludo.
 * Every transition goes through changeState, which applies it inside the view model's coroutine
 * scope, and onCleared unregisters the listener.
 */
package com.lanlatix.weparty.room.chatroom.page.ludo.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.module.room.data.RoomGameInfo
import com.lanlatix.weparty.room.sdk.service.roomService
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import room.listener.GameListener

class LudoFlowViewModel : BaseViewModel(), GameListener {
    /**
     * The first access happens in init, so the controller is fetched as soon as the view model is
     * built.
     */
    private val roomGameController by lazy {
        roomService.roomGameController
    }

    val state = MutableLiveData<LudoRoomGameState>()

    init {
        roomGameController.addListener(this)
        val gameInfo = roomGameController.getRoomGameInfo()
        if (gameInfo == null || gameInfo.game != Game.LUDO.type) {
            changeState(LudoRoomGameState.NONE)
        } else {
            if (gameInfo.isGaming) {
                changeState(LudoRoomGameState.GAMING)
            } else {
                changeState(LudoRoomGameState.MATCH)
            }
        }
    }

    override fun onGameReset() {
        changeState(LudoRoomGameState.MATCH)
    }

    override fun onGameInfo(gameInfo: RoomGameInfo?) {
        if (gameInfo == null || gameInfo.game != Game.LUDO.type) {
            changeState(LudoRoomGameState.NONE)
        } else {
            // When the game is already running, the current state is left as it is; in the shown
            // code GAMING is set only from init.
            if (!gameInfo.isGaming) {
                changeState(LudoRoomGameState.MATCH)
            }
        }
    }

    override fun onGameInfoChanged(gameInfo: RoomGameInfo) {
        if (gameInfo.game != Game.LUDO.type) return
        changeState(LudoRoomGameState.READY)
    }

    override fun onCleared() {
        super.onCleared()
        roomGameController.removeListener(this)
    }

    override fun onGameStatusChanged(gameInfo: RoomGameInfo) {
        if (gameInfo.game != Game.LUDO.type) return
        changeState(LudoRoomGameState.MATCH)
    }

    /**
     * The delay is passed to kotlinx delay, so it is in milliseconds; with the default of zero the
     * update runs without waiting, but still inside the launched coroutine.
     */
    fun changeState(toState: LudoRoomGameState, delay: Long = 0L) {
        getOrCreateScope().launch {
            if (delay == 0L) {
                state.updateSmartly(toState)
            } else {
                delay(delay)
                // After the delay, only update if the state has not already reached the target
                if (state.value != toState) {
                    state.updateSmartly(toState)
                }
            }
        }
    }
}

/** Sets the value only when it differs, so observers hear of real phase changes only. */
private fun <T> MutableLiveData<T>.updateSmartly(value: T) {
    if (this.value != value) this.value = value
}
