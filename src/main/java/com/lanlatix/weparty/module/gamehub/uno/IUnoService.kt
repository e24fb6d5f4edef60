package com.lanlatix.weparty.module.gamehub.uno

import androidx.lifecycle.ViewModelStoreOwner
import app.common.data.Result2
import app.uno.UnoGameViewModel
import com.lanlatix.frame.aab.ChainedService

/**
 * UNO 游戏模块接口: entering a game and the game's view model.
 */
interface IUnoService : ChainedService<IUnoService> {
    /** Enters the game [matchId] of room [gameId]. */
    suspend fun requestGame(matchId: String, gameId: Long): Result2<*>

    fun getUnoViewModel(owner: ViewModelStoreOwner): UnoGameViewModel
}
