package com.lanlatix.weparty.module.pk

import androidx.lifecycle.ViewModelStoreOwner
import app.common.data.Result2
import com.lanlatix.frame.aab.ChainedService
import com.lanlatix.weparty.module.pk.data.GaldeToInfo
import app.pk.PkRepository as IPKViewModel

/**
 * 房间团战 PK 模块接口: the room's team PK, its state and its view model.
 */
interface IPKService : ChainedService<IPKService> {
    suspend fun fetchGaldeToInfo(roomId: Long): Result2<GaldeToInfo>

    fun clear()

    fun isPkInProgress(): Boolean

    fun isPkMatching(): Boolean

    fun exitPk()

    fun isCurrentRoomInPk(): Boolean

    fun refreshPk()

    /** PK is open in the current room. */
    fun isGaldeToEnabled(): Boolean

    fun getPkViewModel(owner: ViewModelStoreOwner): IPKViewModel?

    /** The current PK puts the super mic seat in a team. */
    val isSuperMicEnabled: Boolean

    /** The current PK puts the owner's seat in a team. */
    val isOwnerMicEnabled: Boolean
}
