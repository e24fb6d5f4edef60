/*
 * Binds SocketDebugItemData rows for the MultiTypeAdapter. onCreateViewHolder inflates
 * ItemSocketDebugBinding into a BindingViewHolder. onBindViewHolder shows the item's description
 * and passes taps on the row to the click lambda supplied by the owner.
 */
package com.lanlatix.weparty.test

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.ItemSocketDebugBinding
import app.util.click.setClickListener
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

class SocketDebugItemViewBinder(val click: (SocketDebugItemData) -> Unit) :
    MultiTypeItemBinder<SocketDebugItemData, BindingViewHolder<ItemSocketDebugBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<ItemSocketDebugBinding>, item: SocketDebugItemData) {
        holder.binding.tvDesc.text = item.desc
        // A new listener is set on each bind and captures the item bound this time.
        holder.binding.root.setClickListener {
            click(item)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemSocketDebugBinding> {
        // attachToRoot is false because the RecyclerView attaches rows itself.
        val binding = ItemSocketDebugBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
