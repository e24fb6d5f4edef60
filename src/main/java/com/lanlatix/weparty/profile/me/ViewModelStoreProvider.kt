package com.lanlatix.weparty.profile.me

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Constructing this provider does not touch the owner; only invoke reaches its store.
 */
class ViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    // Resolves the lazily created owner and returns its store
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
