package com.lanlatix.weparty.commonui.recycleview.adapter.multitype

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

/**
 * Item binder tied to a lifecycle: when the owner is destroyed, each holder still attached gets
 * onViewDetached, so running animations and countdowns stop with the page.
 */
abstract class ItemViewBinder<T, VH : RecyclerView.ViewHolder>(lifecycleOwner: LifecycleOwner) :
    MultiTypeItemBinder<T, VH>() {

    private val attachedHolders = LinkedHashSet<VH>()

    init {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                attachedHolders.toList().forEach { onViewDetached(it) }
                attachedHolders.clear()
            }
        })
    }

    override fun onViewAttachedToWindow(holder: VH) {
        attachedHolders.add(holder)
    }

    override fun onViewDetachedFromWindow(holder: VH) {
        attachedHolders.remove(holder)
    }

    open fun onViewDetached(holder: VH) {}
}
