package com.lanlatix.weparty.gift

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.weparty.gift.viewmodel.GiftViewModel
import com.lanlatix.weparty.gift.viewmodel.GiftViewModelFactory

/**
 * The gift panel's view model kept by an activity or fragment: the same instance the gift facade
 * (observeGiftState) and the panel's pages take from that owner.
 */
object GiftViewModelProvider {
    fun get(owner: ViewModelStoreOwner): GiftViewModel =
        ViewModelProvider(owner, GiftViewModelFactory())[GiftViewModel::class.java]

    fun getGiftViewModel(owner: ViewModelStoreOwner): GiftViewModel = get(owner)

    fun forOwner(owner: ViewModelStoreOwner): GiftViewModel = get(owner)
}
