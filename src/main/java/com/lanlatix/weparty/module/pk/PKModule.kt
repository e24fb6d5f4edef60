/*
 * Exposes the room team PK service of the dynamic feature module named pk, and forwards every
 * IPKService member to impl. Before loading, the empty service makes clear, exitPk and refreshPk
 * do nothing. It also reports that neither the super mic seat nor the owner's seat is in a team.
 * The aliases at the end call the overrides, never impl directly, so they answer exactly as the
 * forwarded members do.
 */
package com.lanlatix.weparty.module.pk

import androidx.lifecycle.ViewModelStoreOwner
import app.common.data.Result2
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.weparty.module.pk.data.GaldeToInfo
import app.pk.PkRepository as IPKViewModel

/**
 * 房间团战 PK 模块. The callers reach some calls under other names; those forward to the
 * service's calls below.
 */
object PKModule : BaseDynamicModule<IPKService>(IPKService::class), IPKService {
    override val featureName: String get() = "pk"

    /** Fallback used until the module is loaded: no PK, fetching fails, and there is no view model. */
    override fun emptyService() = object : IPKService {
        override val impl: IPKService? get() = null
        // Returns a Failure instead of throwing, so suspend callers can treat an unloaded module
        // like any other failed fetch.
        override suspend fun fetchGaldeToInfo(roomId: Long): Result2<GaldeToInfo> = Result2.Failure(AABModuleNotInitError())
        override fun clear() {}
        override fun isPkInProgress(): Boolean = false
        override fun isPkMatching(): Boolean = false
        override fun exitPk() {}
        override fun isCurrentRoomInPk(): Boolean = false
        override fun refreshPk() {}
        override fun isGaldeToEnabled(): Boolean = false
        override fun getPkViewModel(owner: ViewModelStoreOwner): IPKViewModel? = null
        override val isSuperMicEnabled: Boolean get() = false
        override val isOwnerMicEnabled: Boolean get() = false
    }

    /**
     * Each override below reads impl on every call instead of keeping a reference to one service.
     */
    override suspend fun fetchGaldeToInfo(roomId: Long) = impl.fetchGaldeToInfo(roomId)
    override fun clear() = impl.clear()
    override fun isPkInProgress() = impl.isPkInProgress()
    override fun isPkMatching() = impl.isPkMatching()
    override fun exitPk() = impl.exitPk()
    override fun isCurrentRoomInPk() = impl.isCurrentRoomInPk()
    override fun refreshPk() = impl.refreshPk()
    override fun isGaldeToEnabled() = impl.isGaldeToEnabled()
    override fun getPkViewModel(owner: ViewModelStoreOwner) = impl.getPkViewModel(owner)
    override val isSuperMicEnabled: Boolean get() = impl.isSuperMicEnabled
    override val isOwnerMicEnabled: Boolean get() = impl.isOwnerMicEnabled

    val isEnabled: Boolean get() = isGaldeToEnabled()
    suspend fun fetchPkStatus(roomId: Long) = fetchGaldeToInfo(roomId)
    /**
     * isTeamPkRunning and isTeamPk both give isPkInProgress, so neither one can tell a PK that is
     * still matching; isPkMatching answers that.
     */
    fun isTeamPkRunning() = isPkInProgress()
    fun isTeamPk() = isPkInProgress()
    fun getPkRepository(owner: ViewModelStoreOwner) = getPkViewModel(owner)
}
