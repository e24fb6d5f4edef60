package com.lanlatix.weparty.room.attr.info

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Picks the factory for ViewModels kept in the owner's store. The fragment is used only as the
 * fallback source.
 */
class OwnerViewModelProviderFactoryProducer(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Returns the default ViewModelProvider.Factory provided by the owner (ownerDelegate)
        // or the default ViewModelProvider.Factory (initialized with the dependencies
        // required to support SavedStateHandle) if the owner doesn't provide a default one.
        val owner = ownerDelegate.value
        // The fallback reads the fragment's default factory, which throws while that fragment is
        // detached.
        return if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelProviderFactory
        else
            fragment.defaultViewModelProviderFactory
    }
}
