package com.lanlatix.weparty.module.gamehub.ralsatra

import androidx.lifecycle.ViewModelStoreOwner
import app.common.data.Result2
import ralsatra.viewmodel.RalsatraViewModel2
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError

object RalsatraModule : BaseDynamicModule<IRalsatraService>(IRalsatraService::class), IRalsatraService {
    override val featureName: String get() = "ralsatra"

    /**
     * Fallback used until the ralsatra module is loaded: execute fails with AABModuleNotInitError
     * and createView returns null, so callers must handle both.
     */
    override fun emptyService() = object : IRalsatraService {
        override val impl: IRalsatraService? get() = null

        override suspend fun execute(name: String, id: Long): Result2<Any> {
            return Result2.Failure(AABModuleNotInitError())
        }

        override fun createView(owner: ViewModelStoreOwner): RalsatraViewModel2? {
            return null
        }
    }

    /**
     * Both calls go to impl, which may be the fallback above.
     */
    override suspend fun execute(name: String, id: Long): Result2<Any> = impl.execute(name, id)

    override fun createView(owner: ViewModelStoreOwner): RalsatraViewModel2? = impl.createView(owner)
}
