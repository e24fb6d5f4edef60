/*
 * Wraps an owner-producing function and calls it anew on every invoke, caching nothing.
 */
package com.lanlatix.weparty.profile.me

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(private val ownerProducer: Function0<ViewModelStoreOwner>) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
