/*
 * Implements IAnchorService: supplies an owner-scoped anchor view model and, on refresh, clears
 * the shared anchorManager.
 */
package com.lanlatix.weparty.anchor

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.weparty.anchor.manager.anchorManager
import com.lanlatix.weparty.anchor.viewmodel.AnchorViewModel
import com.lanlatix.weparty.anchor.viewmodel.AnchorViewModelFactory
import com.lanlatix.weparty.module.anchor.IAnchorService
import anchor.AnchorViewModel2

class AnchorServiceImpl : IAnchorService {

    /**
     * ViewModelProvider returns the instance already stored in the owner, so one owner gets one
     * view model.
     */
    override fun getOwnerController(owner: ViewModelStoreOwner): AnchorViewModel2 =
        ViewModelProvider(owner, AnchorViewModelFactory())[AnchorViewModel::class.java]

    override fun refresh() {
        anchorManager.clear()
    }
}
