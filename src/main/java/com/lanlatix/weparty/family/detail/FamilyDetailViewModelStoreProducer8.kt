/*
 * Hands a view-model lookup the ViewModelStore of its owner as a zero-argument function.
 */
package com.lanlatix.weparty.family.detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

// Supplies the ViewModelStore of the lazily resolved owner.
class FamilyDetailViewModelStoreProducer8(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        // Accessing value forces the Lazy owner to resolve, so the owner has to be reachable when
        // this runs.
        val viewModelStore: ViewModelStore = ownerDelegate.value.viewModelStore
        return viewModelStore
    }
}
