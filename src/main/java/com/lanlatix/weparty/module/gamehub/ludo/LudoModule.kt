/*
 * Exposes the Ludo service as a singleton named "ludo" that routes enterRoom and observeStatus
 * through the impl supplied by BaseDynamicModule. It also provides an empty fallback service for
 * when no real implementation is available.
 */
package com.lanlatix.weparty.module.gamehub.ludo

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import app.common.data.Result2
import ludo.viewmodel.LudoViewModel2

/**
 * Every call is forwarded to impl, so behaviour depends on which implementation it returns.
 */
object LudoModule : BaseDynamicModule<ILudoService>(ILudoService::class), ILudoService {

    override suspend fun enterRoom(roomId: String, uid: Long): Result2<Any?> {
        return impl.enterRoom(roomId, uid)
    }

    override fun observeStatus(owner: ViewModelStoreOwner): LudoViewModel2? {
        return impl.observeStatus(owner)
    }

    override val featureName: String get() = "ludo"

    /**
     * This fallback does no work. Its enterRoom returns a Failure carrying AABModuleNotInitError,
     * observeStatus returns null, and its own impl is null, so nothing further is chained.
     */
    override fun emptyService(): ILudoService = object : ILudoService{

        override val impl: ILudoService? get() {
            return null
        }

        override suspend fun enterRoom(roomId: String, uid: Long):Result2<Any?> {
            return Result2.Failure(AABModuleNotInitError())
        }

        override fun observeStatus(owner: ViewModelStoreOwner): LudoViewModel2? {
            return null
        }

    }
}
