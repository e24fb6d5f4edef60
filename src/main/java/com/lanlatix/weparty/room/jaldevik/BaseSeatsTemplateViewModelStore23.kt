/*
 * Returns the lazily resolved owner's ViewModelStore; the first call runs the Lazy initializer,
 * later calls reuse that owner.
 */
package com.lanlatix.weparty.room.jaldevik

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class BaseSeatsTemplateViewModelStore23(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
