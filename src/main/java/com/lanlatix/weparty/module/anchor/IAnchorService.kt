/*
 * Service contract chained through ChainedService, offering a refresh action and a per-owner
 * AnchorViewModel2 lookup that may return null.
 */
package com.lanlatix.weparty.module.anchor

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ChainedService
import anchor.AnchorViewModel2

interface IAnchorService : ChainedService<IAnchorService> {

    fun refresh()
    fun getOwnerController(owner: ViewModelStoreOwner): AnchorViewModel2?
}
