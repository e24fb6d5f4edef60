/*
 * Declares the chained party service, which returns the party activity state repository for a
 * given view model store owner.
 */
package com.lanlatix.weparty.module.party

import androidx.lifecycle.ViewModelStoreOwner
import app.party.repo.PartyActivityStatusRepo
import com.lanlatix.frame.aab.ChainedService

/**
 * 派对活动模块接口: the party activity state.
 */
interface IPartyService : ChainedService<IPartyService> {
    fun getPartyViewModel(owner: ViewModelStoreOwner): PartyActivityStatusRepo
}
