/*
 * Forwards the party service's calls to impl, the service of the dynamic feature module named
 * party.
 */
package com.lanlatix.weparty.module.party

import androidx.lifecycle.ViewModelStoreOwner
import app.party.repo.PartyActivityStatusRepo
import com.lanlatix.frame.aab.BaseDynamicModule

/**
 * 派对活动模块.
 */
object PartyModule : BaseDynamicModule<IPartyService>(IPartyService::class), IPartyService {
    override val featureName: String get() = "party"

    /** Fallback used until the module is loaded: there is no party state to give. */
    override fun emptyService() = object : IPartyService {
        override val impl: IPartyService? get() = null
        // The error call throws IllegalStateException, so asking for the party view model before
        // the module loads fails instead of returning a state.
        override fun getPartyViewModel(owner: ViewModelStoreOwner): PartyActivityStatusRepo = error("party module not loaded")
    }

    override fun getPartyViewModel(owner: ViewModelStoreOwner) = impl.getPartyViewModel(owner)

    /**
     * Another name for getPartyViewModel, with the same result.
     */
    fun getPartyActivityViewModel(owner: ViewModelStoreOwner) = getPartyViewModel(owner)
}
