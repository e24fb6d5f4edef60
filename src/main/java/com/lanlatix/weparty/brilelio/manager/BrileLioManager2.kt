/*
 * Declares the manager contract: set it up with init, check isOpen, load config through the
 * suspending request, and read per-type level settings, while listeners hear of config updates and
 * awards.
 */
package com.lanlatix.weparty.brilelio.manager

import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.frame.frame.IFrame as FrameManager
import com.lanlatix.weparty.brilelio.data.GuardSuccessNotify
import com.lanlatix.weparty.brilelio.data.BrileLioConfig
import com.lanlatix.weparty.brilelio.data.BrileLioLevelConfig

interface BrileLioManager2 : FrameManager<BrileLioManager2.BrileLioListener> {
    fun init()

    fun isOpen(): Boolean

    /**
     * The useCache flag controls whether cached data may be used for this request.
     */
    suspend fun requestBrileLio(useCache: Boolean): Boolean

    /**
     * Returns null when there is no level config for the type.
     */
    fun getGuardLevelInfo(type: Int): BrileLioLevelConfig?

    interface BrileLioListener : FrameCallback {
        fun onTreasureUpdated(config: BrileLioConfig)

        fun onTreasureAwarded(data: GuardSuccessNotify)
    }
}
