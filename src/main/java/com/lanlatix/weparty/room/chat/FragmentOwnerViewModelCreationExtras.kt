/*
 * Chooses CreationExtras for a ViewModel scoped to a lazily resolved owner: an explicit producer
 * wins, otherwise the owner's defaults are used.
 */
package com.lanlatix.weparty.room.chat

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class FragmentOwnerViewModelCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * The owner is resolved from ownerDelegate only when no producer was given.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: (ownerDelegate.value.let { owner ->
        if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            // An owner without a default factory contributes no extras.
            CreationExtras.Empty
        }
    })
}
