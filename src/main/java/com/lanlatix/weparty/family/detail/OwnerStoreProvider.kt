/*
 * Returns the ViewModelStore of a lazily resolved owner; the first invoke forces the Lazy,
 * creating the owner on demand.
 */
package com.lanlatix.weparty.family.detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class OwnerStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
