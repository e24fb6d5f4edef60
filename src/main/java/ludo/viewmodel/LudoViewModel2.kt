package ludo.viewmodel

import androidx.lifecycle.LiveData
import app.common.data.Result2
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.weparty.zalvovo.viewmodel.GameSettingsHost
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoGameMode
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoGameType
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoMagicMode
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoPlayerCount
import ludo.dialog.LudoState

/** Ludo 游戏 ViewModel */
interface LudoViewModel2 : GameSettingsHost<LudoGameType, LudoGameMode, LudoMagicMode, LudoPlayerCount> {
    /**
     * The game's state changes, which the room pages follow to switch between matching and play.
     */
    val dialogEvents: PendingLiveData<LudoState>

    /**
     * Leaves the running game; the answer carries the server's result.
     */
    fun exitGame(): LiveData<Result2<Any>>

    /**
     * Game state for the given game id; failures arrive inside Result2.
     */
    fun observeGameState(gameId: Long): LiveData<Result2<Any>>
}
