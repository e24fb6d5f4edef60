/*
 * Returns the ViewModel factory for a lazily obtained owner. The owner's own default is used if it
 * offers one, with the fragment's default factory as the fallback.
 */
package com.lanlatix.weparty.room.chat

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerViewModelProviderFactory(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelProviderFactory
            } else {
                // A null result here makes the elvis fall back to the fragment, e.g. for an owner
                // that is only a ViewModelStoreOwner.
                null
            }
        } ?: fragment.defaultViewModelProviderFactory
    }
}
