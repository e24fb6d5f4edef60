/*
 * Reads the ViewModelStore from whatever owner ownerProducer returns, each time it is invoked.
 */
package com.lanlatix.frame.mvvm.viewmodel

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) : Function0<ViewModelStore> by {
    ownerProducer().viewModelStore
}
