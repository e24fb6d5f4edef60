package ralsatra.viewmodel

import androidx.lifecycle.LiveData
import app.common.data.Result2
import ralsatra.dialog.RalsatraState
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.weparty.zalvovo.viewmodel.GameSettingsHost
import com.lanlatix.weparty.module.gamehub.ralsatra.data.RalsatraGameMode
import com.lanlatix.weparty.module.gamehub.ralsatra.data.RalsatraGameType
import com.lanlatix.weparty.module.gamehub.ralsatra.data.RalsatraMagicMode
import com.lanlatix.weparty.module.gamehub.ralsatra.data.RalsatraPlayerCount

/**
 * Binds the settings host to ralsatra's type, mode, magic mode and player count, in that order.
 */
interface RalsatraViewModel2 : GameSettingsHost<RalsatraGameType,
        RalsatraGameMode,
        RalsatraMagicMode, RalsatraPlayerCount>
{

    /**
     * Carries the current game state; RalsatraState is sealed, so observers can match every case.
     */
    val stateLiveData: PendingLiveData<RalsatraState>

    /**
     * Returns the LiveData for the dialog with the given id.
     */
    fun getDialogLiveData(dialogId: Long): LiveData<Result2<Any>>

    /**
     * Leaves the running game; the answer carries the server's result.
     */
    fun exitGame(): LiveData<Result2<Any>>

}
