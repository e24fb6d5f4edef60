/*
 * Returns the ViewModelStore of whatever ownerProducer yields on each call; a result that is not a
 * ViewModelStoreOwner throws ClassCastException.
 */
package com.lanlatix.weparty.room.gift.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProvider(
    private val ownerProducer: () -> Any
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
