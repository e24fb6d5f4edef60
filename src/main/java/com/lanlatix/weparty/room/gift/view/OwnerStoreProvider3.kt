/*
 * Returns the viewModelStore of the producer's current result, cast to ViewModelStoreOwner; any
 * other type throws ClassCastException.
 */
package com.lanlatix.weparty.room.gift.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProvider3(
    private val ownerProducer: () -> Any
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
