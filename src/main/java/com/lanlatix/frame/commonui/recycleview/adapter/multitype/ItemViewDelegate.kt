package com.lanlatix.frame.commonui.recycleview.adapter.multitype

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter

/**
 * One item type of a MultiTypeAdapter: creates and binds the holders for items of T. The adapter
 * sets itself here when the delegate is registered.
 */
abstract class ItemViewDelegate<T, VH : RecyclerView.ViewHolder> {

    lateinit var adapter: MultiTypeAdapter

    /**
     * The adapter's items; setting them does not notify the adapter.
     */
    var adapterItems: List<Any>
        get() = adapter.items
        set(value) {
            adapter.items = value
        }

    abstract fun onCreateViewHolder(context: Context, parent: ViewGroup): VH

    abstract fun onBindViewHolder(holder: VH, item: T)

    open fun onBindViewHolder(holder: VH, item: T, payloads: List<Any>) {
        onBindViewHolder(holder, item)
    }

    fun getPosition(holder: RecyclerView.ViewHolder): Int = holder.bindingAdapterPosition

    open fun getItemId(item: T): Long = RecyclerView.NO_ID

    open fun onViewRecycled(holder: VH) {}

    open fun onFailedToRecycleView(holder: VH): Boolean = false

    open fun onViewAttachedToWindow(holder: VH) {}

    open fun onViewDetachedFromWindow(holder: VH) {}
}
