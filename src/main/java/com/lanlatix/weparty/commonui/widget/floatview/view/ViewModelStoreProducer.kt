/*
 * Adapts an owner supplier into a store supplier, calling ownerProducer afresh on each invoke and
 * returning that owner's viewModelStore.
 */
package com.lanlatix.weparty.commonui.widget.floatview.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 视图模型存储生产者
 */
class ViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
