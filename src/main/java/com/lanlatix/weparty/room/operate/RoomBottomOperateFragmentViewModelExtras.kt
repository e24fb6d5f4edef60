/*
 * Supplies the CreationExtras used to build a view model: the producer's extras when it returns
 * some, otherwise the owner's default extras, otherwise CreationExtras.Empty.
 */
package com.lanlatix.weparty.room.operate

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class RoomBottomOperateFragmentViewModelExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val viewModelCreateExtras = extrasProducer?.invoke()
        if (viewModelCreateExtras != null) return viewModelCreateExtras

        // The owner Lazy is first resolved here, so the owner is only needed once extras are asked
        // for and the producer gave none.
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }

}
