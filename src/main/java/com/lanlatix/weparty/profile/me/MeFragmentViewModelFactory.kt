/*
 * Chooses the ViewModelProvider.Factory for a ViewModel lookup. The lazily resolved owner's
 * default factory is preferred when that owner implements HasDefaultViewModelProviderFactory. In
 * every other case the fragment's own default factory is returned.
 */
package com.lanlatix.weparty.profile.me

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

public class MeFragmentViewModelFactory(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        (owner as? HasDefaultViewModelProviderFactory)?.let { defaultFactory ->
            val defaultProvider = defaultFactory.defaultViewModelProviderFactory
            if (defaultProvider != null) {
                return defaultProvider
            }
        }
        // Reached when the owner does not implement HasDefaultViewModelProviderFactory or its
        // factory came back null.
        return fragment.defaultViewModelProviderFactory
    }
}
