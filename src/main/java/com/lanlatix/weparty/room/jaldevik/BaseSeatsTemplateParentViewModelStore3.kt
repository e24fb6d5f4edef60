/*
 * Returns the ViewModelStore of whichever owner the wrapped producer yields, calling the producer
 * again on each invocation.
 */
package com.lanlatix.weparty.room.jaldevik

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class BaseSeatsTemplateParentViewModelStore3(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
