/*
 * Implements the brileLio service interface. The two show methods create a new dialog by
 * reflection and put the BrileLioData under "extra_guard_treasure", which the dialog's argument
 * binder reads in onCreate. The other methods return what the managers or local storage return,
 * unchanged.
 */
package com.lanlatix.weparty.brilelio

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.brilelio.api.BrileLioApi
import com.lanlatix.weparty.App
import com.lanlatix.weparty.brilelio.datasource.local.BrileLioLocalService
import com.lanlatix.weparty.brilelio.manager.brileLioManager
import com.lanlatix.weparty.brilelio.manager.inviteManager
import com.lanlatix.weparty.brilelio.viewmodel.BrileLioViewModel
import com.lanlatix.weparty.module.brilelio.IBrileLioService
import com.lanlatix.weparty.brilelio.data.BrileLioData
import brilelio.callback.BrileLioCallback
import com.lanlatix.weparty.brilelio.data.BrileLioLevelConfig

/**
 * Entry point for the module. It only passes calls on to brileLioManager, inviteManager or
 * local storage.
 */
class BrileLioServiceImpl : IBrileLioService {
    private val brileLioHttpService by lazy {
        App.instance.networkService.create(BrileLioApi::class.java)
    }

    /**
     * Returns this same instance instead of a separate delegate.
     */
    override val impl: IBrileLioService
        get() = this

    override fun inviteMember(roomId: Long, userId: Long) {
        inviteManager.put(roomId, userId)
    }

    override fun getInviteRemaining(roomId: Long): Long {
        return inviteManager.get(roomId)
    }

    override fun init() {
        brileLioManager.init()
    }

    override fun getBrileLioConfig(level: Int): BrileLioLevelConfig? {
        return brileLioManager.getGuardLevelInfo(level)
    }

    override fun isShowInviteRemind(): Boolean {
        return BrileLioLocalService.showInviteRemind
    }

    /**
     * Suspends while the manager requests data; forceRefresh is passed through as it is, and the
     * manager's result is returned.
     */
    override suspend fun refreshGuarding(forceRefresh: Boolean): Boolean {
        return brileLioManager.requestBrileLio(forceRefresh)
    }

    override fun isGuarding(): Boolean {
        return brileLioManager.isOpen()
    }

    override fun showGetRewardsDialog(
        fm: FragmentManager,
        brileLio: BrileLioData
    ) {
        // newInstance needs a public no-argument constructor; every call builds and shows a new
        // dialog.
        val cls = BrileLioGetRewardsDialog::class.java
        cls.newInstance().apply {
            arguments = Bundle().apply {
                putParcelable("extra_guard_treasure", brileLio)
            }
            show(fm)
        }
    }

    override fun showPreviewDialog(
        fm: FragmentManager,
        brileLio: BrileLioData
    ) {
        val cls = BrileLioPreviewDialog::class.java
        cls.newInstance().apply {
            arguments = Bundle().apply {
                // The key must match the "extra_guard_treasure" that
                // BrileLioPreviewDialog_IBinder reads.
                putParcelable("extra_guard_treasure", brileLio)
            }
            show(fm)
        }
    }

    override fun getCallback(owner: ViewModelStoreOwner): BrileLioCallback {
        // Scoped to owner: calls with the same owner get the same BrileLioViewModel, which is
        // returned as the callback.
        return ViewModelProvider(owner = owner)[BrileLioViewModel::class.java]
    }
}
