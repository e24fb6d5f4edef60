/*
 * Extends the game-settings host for Uno type, mode, magic mode and player count with fetching
 * rocket data for a room, observing rocket results as UnoState values, and leaving the game.
 */
package app.uno

import androidx.lifecycle.LiveData
import app.common.data.Result2
import app.rocket.data.UnoState
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.weparty.zalvovo.viewmodel.GameSettingsHost
import com.lanlatix.weparty.module.gamehub.uno.data.UnoGameMode
import com.lanlatix.weparty.module.gamehub.uno.data.UnoGameType
import com.lanlatix.weparty.module.gamehub.uno.data.UnoMagicMode
import com.lanlatix.weparty.module.gamehub.uno.data.UnoPlayerCount

interface UnoGameViewModel : GameSettingsHost<UnoGameType, UnoGameMode, UnoMagicMode, UnoPlayerCount> {
    /**
     * The answer for the given room arrives as a Result2 of Any inside LiveData.
     */
    fun fetchRocket(roomId: Long): LiveData<Result2<Any>>

    /**
     * Unlike fetchRocket, results come as UnoState values through PendingLiveData.
     */
    fun observeRocketResult(): PendingLiveData<UnoState>

    /**
     * Leaves the running game; the answer carries the server's result.
     */
    fun exitGame(): LiveData<Result2<Any>>
}
