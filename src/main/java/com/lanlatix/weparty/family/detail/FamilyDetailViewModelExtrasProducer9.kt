/*
 * Acts as a zero-argument function that returns CreationExtras for a view-model lookup; the Lazy
 * owner is read only after the optional producer has returned null or is absent.
 */
package com.lanlatix.weparty.family.detail

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

// Uses the given extras producer first, then the owner's default extras, else empty extras.
class FamilyDetailViewModelExtrasProducer9(
    private val extrasProducer: (() -> Any?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val function0 = extrasProducer
        if (function0 != null) {
            // A non-null result that is not CreationExtras throws ClassCastException here; a null
            // result falls through to the owner's defaults.
            val creationExtras = function0.invoke() as CreationExtras?
            if (creationExtras != null) {
                return creationExtras
            }
        }
        val owner = ownerDelegate.value
        val hasDefaultViewModelProviderFactory = owner as? HasDefaultViewModelProviderFactory
        return hasDefaultViewModelProviderFactory?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
