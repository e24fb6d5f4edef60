/*
 * Delegates to the wrapped owner producer on each call, adding no caching or fallback.
 */
package com.lanlatix.weparty.room.member

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducerSupplier(private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
