/*
 * Tracks which phase of the UNO room game should show and publishes it through gameState. On
 * creation it registers with the room service's game controller and seeds the state from the
 * current game info. It then maps controller callbacks to states: missing or non-UNO info gives
 * NONE, a reset or status change gives MATCH, and an info change gives READY. All writes go
 * through changeState inside viewModelScope, and onCleared unregisters the listener.
 */
package com.lanlatix.weparty.room.chatroom.page.uno.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.module.room.data.RoomGameInfo
import com.lanlatix.weparty.room.sdk.service.getRoomService
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import room.listener.GameListener

class UnoFlowViewModel : BaseViewModel(), GameListener {
   /**
    * The first access happens in init, so the controller is resolved while the view model is being
    * constructed.
    */
   private val roomGameController by lazy {
       getRoomService().roomGameController
   }

    val gameState = MutableLiveData<UnoRoomGameState>()

    init {
        roomGameController.addListener(this)
        val gameInfo = roomGameController.getRoomGameInfo()
        if (gameInfo == null || gameInfo.game != Game.UNO.type) {
            changeState(UnoRoomGameState.NONE)
        } else if (gameInfo.isGaming()) {
            changeState(UnoRoomGameState.GAMING)
        } else {
            changeState(UnoRoomGameState.MATCH)
        }
    }

    override fun onCleared() {
        super.onCleared()
        roomGameController.removeListener(this)
    }

    /**
     * For changeState(READY, 500), the coroutine waits 500 ms and then writes only if gameState is
     * not already READY.
     */
    fun changeState(toState: UnoRoomGameState, delay: Long = 0) {
        viewModelScope.launch {
            if (delay == 0L) {
                gameState.updateValue(toState)
            } else {
                delay(delay)
                // Skip the update if the state already changed during the delay
                if (gameState.value != toState) {
                    gameState.updateValue(toState)
                }
            }
        }
    }

    override fun onGameReset() {
        changeState(UnoRoomGameState.MATCH)
    }

    override fun onGameInfo(gameInfo: RoomGameInfo?) {
        if (gameInfo == null || gameInfo.game != Game.UNO.type) {
            changeState(UnoRoomGameState.NONE)
            return
        }
        // A game in progress triggers no change here, so the current state, such as GAMING, stays
        // as it is.
        if (!gameInfo.isGaming()) {
            changeState(UnoRoomGameState.MATCH)
        }
    }

    override fun onGameInfoChanged(gameInfo: RoomGameInfo) {
        if (gameInfo.game != Game.UNO.type) {
            return
        }
        changeState(UnoRoomGameState.READY)
    }

    override fun onGameStatusChanged(gameInfo: RoomGameInfo) {
        if (gameInfo.game != Game.UNO.type) {
            return
        }
        changeState(UnoRoomGameState.MATCH)
    }
}
