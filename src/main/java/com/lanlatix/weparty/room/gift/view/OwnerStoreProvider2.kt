/*
 * On each call, casts the producer's result to ViewModelStoreOwner and returns its store; a
 * non-owner result throws ClassCastException.
 */
package com.lanlatix.weparty.room.gift.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProvider2(
    private val ownerProducer: () -> Any
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
