/*
 * Adapts an untyped producer into one that yields a ViewModelStoreOwner.
 */
package com.lanlatix.weparty.family.detail

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

// Resolves the ViewModelStoreOwner of a viewModels delegate.
class FamilyDetailViewModelOwnerProducer2(
    private val ownerProducer: () -> Any?
) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        // A result that is null or not a ViewModelStoreOwner makes this cast throw.
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
