/*
 * Adapts a plain list of HeaderItem rows and picks each row's holder from HolderProxy factories
 * registered by view type. Every data change refreshes the whole list with notifyDataSetChanged.
 * Binding is left to the holders, and a holder also decides whether a payload update needs a full
 * rebind.
 */
package com.lanlatix.weparty.commonui.recycleview.adapter

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import adapter2.HeaderItem

open class ItemBindingAdapter(context: Context, val fragment: Fragment?)
    : RecyclerView.Adapter<BaseViewHolder<*, *>>() {

    companion object {
        private val TAG = ItemBindingAdapter::class.java.simpleName
    }

    private val inflater = LayoutInflater.from(context)
    val holderProxies = SparseArray<BaseViewHolder.HolderProxy>()
    var items = ArrayList<HeaderItem>()

    open fun setData(data: List<HeaderItem>) {
        items.clear()
        addData(data)
    }

    open fun addData(data: List<HeaderItem>) {
        items.addAll(data)
        notifyDataSetChanged()
    }

    open fun getItem(position: Int): HeaderItem? {
        return if (position < items.size && position >= 0) items[position] else null
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*, *>, position: Int) {
        holder.bind(getItem(position), position)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<*, *>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder.bindWithPayloads(getItem(position), position, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*, *> {
        // A proxy must be registered for every value getItemViewType can return, since
        // SparseArray.get yields null for an unknown type and this call then throws.
        val holder = holderProxies.get(viewType).createViewHolder(inflater, parent)
        holder.setFragment(fragment)
        holder.setAdapter(this)
        // The holder gets its fragment and adapter before its onViewCreated hook runs.
        holder.onViewCreated()
        return holder
    }

    fun registerHolderProxy(holderProxy: BaseViewHolder.HolderProxy) {
        // A later proxy with the same view type replaces the earlier one.
        holderProxies.put(holderProxy.getViewType(), holderProxy)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // The view type is the item's getSpanSize result, so a proxy must report that same value;
        // a position outside the list gives -1.
        return getItem(position)?.getSpanSize(position) ?: -1
    }
}
