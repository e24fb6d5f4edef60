package com.lanlatix.weparty.module.gamehub.ludo

import androidx.lifecycle.o0O0ooO_2
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import app.common.data.Result2
import ludo.viewmodel.LudoViewModel2

/**
 * Every call is forwarded to getImpl(), so behaviour depends on which implementation it returns.
 */
object LudoModule : BaseDynamicModule<ILudoService>(ILudoService::class), ILudoService {

    override suspend fun enterRoom(roomId: String, uid: Long): Result2<Any?> {
        return getImpl().enterRoom(roomId, uid)
    }

    override fun observeStatus(owner: o0O0ooO_2): LudoViewModel2? {
        return getImpl().observeStatus(owner)
    }

    /**
     * Feature name "ludo" identifies this dynamic module.
     */
    override fun getFeatureName(): String = "ludo"

    /**
     * Fallback where every call fails: enterRoom returns AABModuleNotInitError and observeStatus
     * returns null.
     */
    override fun emptyService(): ILudoService = object : ILudoService{

        // Returns null, so this object offers no further implementation to forward to.
        override fun getImpl(): ILudoService? {
            return null
        }

        override suspend fun enterRoom(roomId: String, uid: Long):Result2<Any?> {
            return Result2.Failure(AABModuleNotInitError())
        }

        override fun observeStatus(owner: o0O0ooO_2): LudoViewModel2? {
            return null
        }

    }
}
