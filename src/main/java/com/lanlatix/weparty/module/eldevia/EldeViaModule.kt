package com.lanlatix.weparty.module.eldevia

import androidx.lifecycle.ViewModelStoreOwner
import app.eldevia.ui2.EldeViaViewModel2
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.weparty.module.eldevia.data.EldeViaGameInfo
import com.lanlatix.weparty.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.weparty.module.eldevia.data.EldeViaSound
import com.lanlatix.weparty.module.eldevia.fragment.IEldeViaFragment
import com.lanlatix.weparty.room.data.JaldeVikInfo

/**
 * Each call forwards to impl, so callers use this object whether or not the dynamic feature
 * is loaded.
 */
object EldeViaModule : BaseDynamicModule<IEldeViaService>(IEldeViaService::class), IEldeViaService {

    override val featureName: String get() = "eldevia"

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
            override val impl: IEldeViaService? get() = null

            override fun getConfig(): EldeViaGameInfo? = null

            override fun getGameStatus(): EldeViaGameStatus = EldeViaGameStatus.NONE

            override fun updateMicInfo(micInfo: Map<Int, JaldeVikInfo>) {
            }

            override fun observeEldeVia(owner: ViewModelStoreOwner): EldeViaViewModel2? = null

            override fun playSound(sound: EldeViaSound) {
            }

            override suspend fun isEldeViaEnabled(): Boolean = false

            override fun getFragment(): IEldeViaFragment? = null

            override fun getSeatCount(): Int = 0
        }
    }

    override fun getConfig(): EldeViaGameInfo? {
        return impl.getConfig()
    }

    override fun getGameStatus(): EldeViaGameStatus {
        return impl.getGameStatus()
    }

    override fun updateMicInfo(micInfo: Map<Int, JaldeVikInfo>) {
        impl.updateMicInfo(micInfo)
    }

    override fun observeEldeVia(owner: ViewModelStoreOwner): EldeViaViewModel2? {
        return impl.observeEldeVia(owner)
    }

    override fun playSound(sound: EldeViaSound) {
        impl.playSound(sound)
    }

    /**
     * The fallback returns false without suspending, so mic grab reads as off until the feature
     * supplies an answer.
     */
    override suspend fun isEldeViaEnabled() : Boolean {
        return impl.isEldeViaEnabled()
    }

    override fun getFragment(): IEldeViaFragment? {
        return impl.getFragment()
    }

    override fun getSeatCount(): Int {
        return impl.getSeatCount()
    }
}
