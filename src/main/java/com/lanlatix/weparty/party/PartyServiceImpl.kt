/*
 * Exposes the party screen's view model to other modules through the IPartyService interface,
 * returning the PartyViewModel scoped to the given owner as a PartyActivityStatusRepo.
 */
package com.lanlatix.weparty.party

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.party.repo.PartyActivityStatusRepo
import com.lanlatix.weparty.module.party.IPartyService
import com.lanlatix.weparty.party.viewmodel.PartyViewModel
import com.lanlatix.weparty.party.viewmodel.PartyViewModelFactory

class PartyServiceImpl : IPartyService {
    /**
     * ViewModelProvider returns the PartyViewModel already stored in this owner's ViewModelStore,
     * or builds one through PartyViewModelFactory on first request, so calls with the same owner
     * share one instance.
     */
    override fun getPartyViewModel(owner: ViewModelStoreOwner): PartyActivityStatusRepo {
        return ViewModelProvider(owner, PartyViewModelFactory()).get(PartyViewModel::class.java)
    }
}
