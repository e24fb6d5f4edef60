/*
 * Declares the Ludo feature's operations: entering a room for a user id, and getting a status view
 * model for an owner, which may be null.
 */
package com.lanlatix.weparty.module.gamehub.ludo

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ChainedService
import app.common.data.Result2
import ludo.viewmodel.LudoViewModel2

interface ILudoService : ChainedService<ILudoService> {

    suspend fun enterRoom(roomId: String, uid: Long):Result2<Any?>

    fun observeStatus(owner: ViewModelStoreOwner): LudoViewModel2?
}
