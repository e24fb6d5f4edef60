package com.lanlatix.weparty.uno

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.weparty.module.gamehub.uno.IUnoService
import com.lanlatix.weparty.uno.manager.unoManager
import com.lanlatix.weparty.uno.viewmodel.UnoViewModel
import app.common.data.Result2
import app.uno.UnoGameViewModel

class UnoServiceImpl : IUnoService {
    override val impl: IUnoService get() = this

    override suspend fun requestGame(
        matchId: String,
        gameId: Long
    ): Result2<*> {
       // The game manager leaves the player's game (matchId: its game id, gameId: its room) when the app finds one still running.
       return unoManager.joinRoom(matchId,gameId)
    }

    override fun getUnoViewModel(owner: ViewModelStoreOwner): UnoGameViewModel {
       // Scoped to owner, so every caller passing the same owner gets the same UnoViewModel
       // instance.
       return ViewModelProvider(owner).get(UnoViewModel::class.java)
    }
}
