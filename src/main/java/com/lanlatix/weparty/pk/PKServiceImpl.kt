/*
 * Implements IPKService as a thin facade over pkManager, which holds the PK state. Most calls
 * forward unchanged. The two room checks first resolve the current room owner's uid through
 * RoomModule. getPkViewModel builds the view model from a ViewModelStoreOwner instead.
 */
package com.lanlatix.weparty.pk

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.common.data.Result2
import com.lanlatix.weparty.module.pk.IPKService
import com.lanlatix.weparty.module.pk.data.GaldeToInfo
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.pk.manager.pkManager
import com.lanlatix.weparty.pk.viewmodel.PKViewModel
import com.lanlatix.weparty.pk.viewmodel.PKViewModelFactory
import app.pk.PkRepository as IPKViewModel

internal class PKServiceImpl : IPKService {
    override fun getService(): IPKService = this

    override suspend fun fetchGaldeToInfo(roomId: Long): Result2<GaldeToInfo> {
        return pkManager.fetchGaldeToInfo(roomId)
    }

    override fun clear() {
        pkManager.clear()
    }

    override fun isPkInProgress(): Boolean {
        return pkManager.isPkInProgress()
    }

    override fun isPkMatching(): Boolean {
        return pkManager.isPkMatching()
    }

    override fun exitPk() {
        pkManager.exitPk()
    }

    override fun isCurrentRoomInPk(): Boolean {
        // With no owner uid, the answer is false and pkManager is never asked; isGaldeToEnabled
        // below follows the same rule.
        val ownerId = RoomModule.getOwnerUid() ?: return false
        return pkManager.isRoomInPk(ownerId)
    }

    override fun refreshPk() {
        pkManager.refreshPk()
    }

    override fun isGaldeToEnabled(): Boolean {
        val ownerId = RoomModule.getOwnerUid() ?: return false
        return pkManager.isGaldeToEnabled(ownerId)
    }

    override fun getPkViewModel(owner: ViewModelStoreOwner): IPKViewModel {
        // ViewModelProvider returns the PKViewModel already held in owner's store if one exists,
        // so the factory only runs on first creation and callers with the same owner share one
        // instance.
        return ViewModelProvider(owner, PKViewModelFactory()).get(PKViewModel::class.java)
    }
}
