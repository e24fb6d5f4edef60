/*
 * Declares the public surface of the mic-grab game manager, reached through the lazy
 * eldeViaManager instance, with listener handling from the frame interface. setSeats, setGameId
 * and updateUserTime feed data in, and the getters read the manager's current state.
 */
package com.lanlatix.weparty.eldevia.manager

import com.lanlatix.frame.frame.IFrame as FrameManager
import com.lanlatix.weparty.module.eldevia.data.EldeViaGameInfo
import com.lanlatix.weparty.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.weparty.room.data.JaldeVikInfo
import com.lanlatix.weparty.room.data.UserMicGameInfo

interface EldeViaManagerApi : FrameManager<EldeViaListener> {

    fun setGameId(gameId: Long)

    fun setSeats(seats: Map<Int, JaldeVikInfo>)

    fun updateUserTime(uid: String?, time: Long?)

    fun getGameStatus(): EldeViaGameStatus

    fun getUsers(): Map<Int, UserMicGameInfo>

    fun getGameInfo(): EldeViaGameInfo?

    fun getRoundId(): Long?

    fun getCurrentUser(): UserMicGameInfo?
}
