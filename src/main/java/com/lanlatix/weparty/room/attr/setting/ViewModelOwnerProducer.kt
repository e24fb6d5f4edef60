package com.lanlatix.weparty.room.attr.setting

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Resolves the view model store owner from the given producer.
 */
class ViewModelOwnerProducer(
    internal val ownerProducer: () -> Any?
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        // Throws if the producer returns null or anything that is not a ViewModelStoreOwner.
        return ownerProducer() as ViewModelStoreOwner
    }
}
