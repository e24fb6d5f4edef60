/*
 * Function object that forwards each call to the wrapped lambda and returns the
 * ViewModelStoreOwner it yields.
 */
package com.lanlatix.weparty.room.jaldevik

import androidx.lifecycle.ViewModelStoreOwner

class BaseSeatsTemplateOwnerProducer12(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
