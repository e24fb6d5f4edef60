/*
 * Reads the lazy owner's ViewModelStore on every call, and that store defines where the created
 * ViewModels live.
 */
package com.lanlatix.weparty.room.chat

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerViewModelStore(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
