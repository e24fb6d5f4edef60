/*
 * Supplies the CreationExtras for a ViewModel lookup. A non-null result from the explicit producer
 * wins. Otherwise the owner's default extras are used, and CreationExtras.Empty is used when the
 * owner offers none.
 */
package com.lanlatix.weparty.profile.me

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

public class MeFragmentViewModelExtras(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let { return it }
        // The owner is resolved only here, so the Lazy stays untouched whenever the producer
        // already returned extras.
        val owner = ownerDelegate.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
