package com.lanlatix.weparty.operation.manager

import com.lanlatix.frame.frame.IFrame
import com.lanlatix.weparty.module.operation.luckygameranksettlement.data.PlayerBackRewardNotify

/**
 * The operation manager: it listens for the operation pushes (rate the app, progress task
 * rewards, lucky-game rank settlements, player-back rewards, global activity notices) and tells
 * its listeners of the ones a screen shows.
 */
interface OperationService : IFrame<OperationService.OperationListener> {
    fun init()

    fun reset()

    /** Asks for the last lucky-game rank settlement of the current game when its time has come, and queues its dialog. */
    fun getLastLuckyGameRankSettlementDialogIfNeed()

    interface OperationListener {
        fun onRateAppNotify()

        fun onPlayerBackRewardNotify(data: PlayerBackRewardNotify)
    }
}
