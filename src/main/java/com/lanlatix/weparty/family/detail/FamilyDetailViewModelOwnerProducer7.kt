/*
 * Wraps an untyped producer so that it returns a ViewModelStoreOwner.
 */
package com.lanlatix.weparty.family.detail

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

// Resolves the ViewModelStoreOwner of a viewModels delegate.
class FamilyDetailViewModelOwnerProducer7(
    private val ownerProducer: () -> Any?
) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        // The cast throws if the producer returns null or any non-owner object.
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
