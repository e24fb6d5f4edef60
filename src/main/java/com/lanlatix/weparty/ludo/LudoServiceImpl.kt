/*
 * Serves as the ludo service and as a game-state view. observeStatus hands out the owner-scoped
 * view model, enterRoom forwards to ludoManager, and onStateChanged passes each state transition
 * on to the DialogCallback entries in stateListeners.
 */
package com.lanlatix.weparty.ludo

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.data.collections.SyncList
import com.lanlatix.weparty.ludo.manager.ludoManager
import com.lanlatix.weparty.ludo.viewmodel.LudoViewModel
import com.lanlatix.weparty.module.gamehub.ludo.ILudoService
import app.common.data.Result2 as DataResource
import app.game.state.GameStateView
import ui.callback2.DialogCallback
import ludo.dialog.GamingState as LudoGamingState
import ludo.dialog.LudoIdleState
import ludo.dialog.InitState as LudoInitState
import ludo.dialog.LudoPausedState
import ludo.dialog.LudoState
import ludo.viewmodel.LudoViewModel2

class LudoServiceImpl : ILudoService, GameStateView {

    override val impl: ILudoService get() = this

    override fun observeStatus(owner: ViewModelStoreOwner): LudoViewModel2 {
        // ViewModelProvider keeps one instance per owner store, so repeated calls with the same
        // owner return the same view model.
        return ViewModelProvider(owner)[LudoViewModel::class.java]
    }

    // The game manager leaves the player's game (roomID: its game id) when the app finds one still running.
    override suspend fun enterRoom(roomID: String, ownerUid: Long): DataResource<Any?> {
        return ludoManager.exitGame(roomID, ownerUid)
    }

    private val stateListeners = SyncList<DialogCallback>()

    override fun onStateChanged(fromState: LudoState, toState: LudoState) {
        // The inherited handling runs before any listener is notified.
        super.onStateChanged(fromState, toState)
        // Init and gaming states are matched by type and pass their own data on, paused and idle
        // are matched by equality, and any other state reaches no listener.
        when (toState) {
            is LudoInitState -> {
                stateListeners.forEach {
                    it.setVisible(toState.first)
                }
            }

            LudoPausedState -> {
                stateListeners.forEach {
                    it.onConfirm()
                }
            }

            is LudoGamingState -> {
                stateListeners.forEach {
                    it.setEnabled(toState.fromEngine)
                }
            }

            LudoIdleState -> {
                stateListeners.forEach {
                    it.onDismiss()
                }
            }

            else -> {}
        }
    }
}
