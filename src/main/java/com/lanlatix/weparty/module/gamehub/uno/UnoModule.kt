package com.lanlatix.weparty.module.gamehub.uno

import androidx.lifecycle.ViewModelStoreOwner
import app.common.data.Result2
import app.uno.UnoGameViewModel
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError

/**
 * UNO 游戏模块. The callers reach the view model under several names; those forward to
 * getUnoViewModel.
 */
object UnoModule : BaseDynamicModule<IUnoService>(IUnoService::class), IUnoService {
    override val featureName: String get() = "uno"

    /** Fallback used until the module is loaded: entering fails, and there is no view model. */
    override fun emptyService() = object : IUnoService {
        override val impl: IUnoService? get() = null
        override suspend fun requestGame(matchId: String, gameId: Long): Result2<*> = Result2.Failure(AABModuleNotInitError())
        override fun getUnoViewModel(owner: ViewModelStoreOwner): UnoGameViewModel = error("uno module not loaded")
    }

    override suspend fun requestGame(matchId: String, gameId: Long) = impl.requestGame(matchId, gameId)
    override fun getUnoViewModel(owner: ViewModelStoreOwner) = impl.getUnoViewModel(owner)

    suspend fun execute(matchId: String, gameId: Long) = requestGame(matchId, gameId)
    fun provideViewModel(owner: ViewModelStoreOwner) = getUnoViewModel(owner)
    fun getUnoGameViewModel(owner: ViewModelStoreOwner) = getUnoViewModel(owner)
    fun createUnoViewModel(owner: ViewModelStoreOwner) = getUnoViewModel(owner)
    fun getViewModel(owner: ViewModelStoreOwner) = getUnoViewModel(owner)
    val unoService: IUnoService get() = this
}
