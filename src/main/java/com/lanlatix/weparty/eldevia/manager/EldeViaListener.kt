/*
 * Declares the callbacks EldeViaManager sends through notifyListeners: status changes, seat and
 * current-user updates, new game info, a switch to a different game, and changes to the starter
 * value passed to onTimeChanged.
 */
package com.lanlatix.weparty.eldevia.manager

import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.weparty.module.eldevia.data.EldeViaGameInfo
import com.lanlatix.weparty.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.weparty.room.data.UserMicGameInfo

interface EldeViaListener : FrameCallback {

    fun onGameStatusChanged(status: EldeViaGameStatus)

    fun onUserInfoChanged(user: UserMicGameInfo?, users: Map<Int, UserMicGameInfo>)

    fun onGameInfoUpdated(gameInfo: EldeViaGameInfo?)

    fun onGameReset()

    fun onTimeChanged(time: Long?)
}
