/*
 * Provides the ViewModelProvider.Factory for a view-model lookup as a zero-argument function,
 * reading the owner from a Lazy so it is resolved on first use.
 */
package com.lanlatix.weparty.family.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

// Uses the owner's default factory, falling back to the fragment's one.
class FamilyDetailViewModelFactory15(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        // An owner without default-factory support, such as a plain ViewModelStoreOwner, sends the
        // lookup to the fragment's own default factory.
        val hasDefaultViewModelProviderFactory = owner as? HasDefaultViewModelProviderFactory
        return hasDefaultViewModelProviderFactory?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
