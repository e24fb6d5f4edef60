package com.lanlatix.weparty.module.eldevia

import androidx.lifecycle.o0O0ooO_2
import app.eldevia.ui2.EldeViaViewModel2
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.weparty.module.eldevia.data.EldeViaGameInfo
import com.lanlatix.weparty.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.weparty.module.eldevia.data.EldeViaSound
import com.lanlatix.weparty.module.eldevia.fragment.IEldeViaFragment
import com.lanlatix.weparty.module.room.data.JaldeVikInfo

/**
 * Each call forwards to getImpl(), so callers use this object whether or not the dynamic feature
 * is loaded.
 */
object EldeViaModule : BaseDynamicModule<IEldeViaService>(IEldeViaService::class), IEldeViaService {

    override fun getFeatureName(): String = "eldevia"

    /**
     * Every method is a no-op or returns an empty value: no config, NONE status, disabled, and 0
     * seats.
     */
    override fun createImpl(): IEldeViaService {
        // Fallback used while the dynamic feature is not available
        return object : IEldeViaService {
            /**
             * The fallback has no further implementation to chain to.
             */
            override fun getImpl(): IEldeViaService? = null

            override fun getConfig(): EldeViaGameInfo? = null

            override fun getGameStatus(): EldeViaGameStatus = EldeViaGameStatus.NONE

            override fun updateMicInfo(micInfo: Map<Int, JaldeVikInfo>) {
            }

            override fun observeEldeVia(owner: o0O0ooO_2): EldeViaViewModel2? = null

            override fun playSound(sound: EldeViaSound) {
            }

            override suspend fun isEldeViaEnabled(): Boolean = false

            override fun getFragment(): IEldeViaFragment? = null

            override fun getSeatCount(): Int = 0
        }
    }

    override fun getConfig(): EldeViaGameInfo? {
        return getImpl().getConfig()
    }

    override fun getGameStatus(): EldeViaGameStatus {
        return getImpl().getGameStatus()
    }

    override fun updateMicInfo(micInfo: Map<Int, JaldeVikInfo>) {
        getImpl().updateMicInfo(micInfo)
    }

    override fun observeEldeVia(owner: o0O0ooO_2): EldeViaViewModel2? {
        return getImpl().observeEldeVia(owner)
    }

    override fun playSound(sound: EldeViaSound) {
        getImpl().playSound(sound)
    }

    /**
     * The fallback returns false without suspending, so mic grab reads as off until the feature
     * supplies an answer.
     */
    override suspend fun isEldeViaEnabled() : Boolean {
        return getImpl().isEldeViaEnabled()
    }

    override fun getFragment(): IEldeViaFragment? {
        return getImpl().getFragment()
    }

    override fun getSeatCount(): Int {
        return getImpl().getSeatCount()
    }
}
