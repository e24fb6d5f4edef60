/*
 * Resolves creation extras from the explicit producer first, otherwise from the lazily obtained
 * owner's defaults.
 */
package com.lanlatix.weparty.room.member

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasSupplier(private val extrasProducer: Function0<CreationExtras?>?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val creationExtrasInvoke = this.extrasProducer?.invoke()
        if (creationExtrasInvoke != null) {
            return creationExtrasInvoke
        }
        // Reading the lazy value here creates the owner on first use, if it was not created
        // earlier.
        val value = this.ownerDelegate.value
        val hasDefaultViewModelProviderFactory = value as? HasDefaultViewModelProviderFactory
        // Owners without default factory support get CreationExtras.Empty instead of null.
        return hasDefaultViewModelProviderFactory?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
