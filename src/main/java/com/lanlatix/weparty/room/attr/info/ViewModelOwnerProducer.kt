/*
 * Wraps an owner lambda as a function class, calling it afresh on each invocation.
 */
package com.lanlatix.weparty.room.attr.info

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
