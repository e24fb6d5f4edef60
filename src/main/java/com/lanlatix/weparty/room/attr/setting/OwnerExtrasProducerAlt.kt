/*
 * Implements the zero-argument function type that returns creation extras; the extras are worked
 * out again on every invoke rather than captured when the object is built.
 */
package com.lanlatix.weparty.room.attr.setting

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Prefers the explicit extras producer, then the owner's default extras, then empty extras.
 */
class OwnerExtrasProducerAlt(
    internal val extrasProducer: (() -> CreationExtras?)?,
    internal val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val function = extrasProducer
        // Either a null producer or a null result from it leads on to the owner-based fallback.
        if (function != null) {
            val extras = function()
            if (extras != null) {
                return extras
            }
        }
        // Reached only without explicit extras, so only then is the lazy owner resolved here.
        val owner = ownerDelegate.value
        val factoryOwner = owner as? HasDefaultViewModelProviderFactory
        return if (factoryOwner != null) {
            factoryOwner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
