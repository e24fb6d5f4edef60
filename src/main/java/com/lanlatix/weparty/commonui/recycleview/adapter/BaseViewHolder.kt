/*
 * Base for the row holders used by ItemBindingAdapter, which creates each one through a
 * HolderProxy, gives it the fragment and itself, then calls onViewCreated. Each bind stores the
 * position and passes the item to the subclass's onBind. A payload bind first asks shouldBind
 * whether a full bind is needed. Exceptions from onBind or shouldBind are logged, not rethrown.
 */
package com.lanlatix.weparty.commonui.recycleview.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.base.ViewProvider
import adapter2.HeaderItem
import app.log.Logger3 as Logger

abstract class BaseViewHolder<T : HeaderItem, VB : ViewProvider>(val mViewBinding: VB)
    : RecyclerView.ViewHolder(mViewBinding.view) {

    companion object {
        private const val TAG = "BaseViewHolder"
    }

    /** The row's binding under the name the rows read it by. */
    val binding: VB get() = mViewBinding

    private val context: Context = itemView.context

    private var fragment: Fragment? = null

    private var adapter: ItemBindingAdapter? = null

    private var position: Int = 0

    open fun onViewCreated() {}

    fun setFragment(fragment: Fragment?) {
        this.fragment = fragment
    }

    fun setAdapter(adapter: ItemBindingAdapter) {
        this.adapter = adapter
    }

    fun bind(item: HeaderItem?, position: Int) {
        this.position = position
        @Suppress("UNCHECKED_CAST")
        val data = item as? T
        if(data != null) {
            try {
                onBind(data, position)
            } catch (e: Exception) {
                Logger.e(TAG, "updateItemParse error, class: $javaClass, position: $position")
            }
        }
    }

    fun bindWithPayloads(item: HeaderItem?, position: Int, payloads: MutableList<Any>) {
        this.position = position
        @Suppress("UNCHECKED_CAST")
        val data = item as? T
        // If shouldBind throws, this stays true and the row gets a full bind; a null item also
        // goes on to bind, which then does nothing.
        var shouldBind = true
        if(data != null) {
            try {
                shouldBind = shouldBind(data, position, payloads)
            } catch (e: Exception) {
                Logger.e(TAG, "onBindViewHolder error, class: $javaClass, position: $position")
            }
        }
        if(shouldBind) {
            bind(item, position)
        }
    }

    abstract fun onBind(data: T, position: Int)

    open fun shouldBind(data: T, position: Int, payloads: List<Any>): Boolean = true

    /**
     * Pairs a view type with a factory: ItemBindingAdapter stores it under getViewType and calls
     * createViewHolder for that type.
     */
    interface HolderProxy {

        fun getViewType(): Int

        fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<*, *>

    }

}
