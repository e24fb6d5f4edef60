package com.lanlatix.weparty.room.attr.info

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies creation extras for ViewModels kept in the owner's store. The owner is looked up no
 * earlier than the first invoke.
 */
class OwnerCreationExtrasProducer(private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Returns the default CreationExtras provided by the owner (ownerDelegate)
        // or empty CreationExtras if the owner doesn't provide a default one.
        // extrasProducer != null takes priority and provided CreationExtras are used instead
        val result = extrasProducer?.invoke()
        if (result != null)
            return result

        // Reached only when no producer was passed. The Lazy is then resolved, at most once.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelCreationExtras
        else
            CreationExtras.Empty
    }
}
