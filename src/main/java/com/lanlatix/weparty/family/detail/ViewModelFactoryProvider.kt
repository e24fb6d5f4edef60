/*
 * Chooses the view model factory for a lazily resolved owner: the owner's default factory when it
 * offers one, otherwise the fragment's default factory.
 */
package com.lanlatix.weparty.family.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner Lazy is resolved here at lookup time; an owner that only implements
        // ViewModelStoreOwner falls back to the fragment's factory.
        return ownerDelegate.value.run {
            if (this is HasDefaultViewModelProviderFactory)
                this.defaultViewModelProviderFactory
            else
                fragment.defaultViewModelProviderFactory
        }
    }
}
