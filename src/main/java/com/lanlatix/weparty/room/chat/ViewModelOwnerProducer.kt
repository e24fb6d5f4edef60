/*
 * Wraps an owner-producing lambda and calls it on every invocation, so no owner is cached here.
 */
package com.lanlatix.weparty.room.chat

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
