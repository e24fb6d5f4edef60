/*
 * Wraps an owner-producing lambda as a Function0, calling it again on each invoke without caching
 * the owner.
 */
package com.lanlatix.weparty.family.detail

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class OwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
