package com.lanlatix.weparty.game.miccharmpk.manager

import app.common.data.Result2
import com.lanlatix.frame.frame.IFrame as ActivityLifecycleListener
import com.lanlatix.weparty.module.game.data.MicCharmPKResult
import calvolix.MicCharmPkCallback
import java.util.ArrayList

/**
 * Obtained through getMicCharmPKManager; MicCharmPkCallback listeners are tied to activity
 * lifecycles.
 */
interface MicCharmPKManager2 : ActivityLifecycleListener<MicCharmPkCallback> {

    fun getPkEndTime(): Long

    fun isPkActive(): Boolean

    fun getCharmValue(uid: Long): Long

    suspend fun fetchPkStatus(roomId: Long): Result2<Any>

    suspend fun submitPkAction(roomId: Long, action: Long): Result2<Any>

    /**
     * The last PK's ranking: users with profile info, highest charm first.
     */
    suspend fun fetchPkResults(roomId: Long): Result2<ArrayList<MicCharmPKResult>>

    suspend fun fetchPkConfig(): Result2<Any>

    fun addCallback(callback: MicCharmPkCallback) = addListener(callback)

    fun removeCallback(callback: MicCharmPkCallback) = removeListener(callback)

    /** Whether a mic charm PK is running in the current room. */
    fun isCharmPkRunning(): Boolean = isPkActive()
}
