/*
 * Picks the view model factory: the lazily resolved owner's default factory when it offers one,
 * else the fragment's own.
 */
package com.lanlatix.weparty.room.member

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactorySupplier(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val value = ownerDelegate.value
        // A plain ViewModelStoreOwner yields null here, which sends the choice to the fragment
        // fallback.
        val hasDefaultViewModelProviderFactory = value as? HasDefaultViewModelProviderFactory
        val defaultViewModelProviderFactory = hasDefaultViewModelProviderFactory?.defaultViewModelProviderFactory
        return defaultViewModelProviderFactory ?: this.fragment.defaultViewModelProviderFactory
    }
}
