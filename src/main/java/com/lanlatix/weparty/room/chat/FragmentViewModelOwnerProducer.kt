/*
 * Adapts an owner-producing lambda; each call forwards to it, so the owner is fetched anew every
 * time.
 */
package com.lanlatix.weparty.room.chat

import androidx.lifecycle.ViewModelStoreOwner

internal class FragmentViewModelOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
