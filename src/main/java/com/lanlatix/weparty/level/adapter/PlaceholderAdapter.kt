/*
 * Inflates the mic view layout as a row for LevelItem2 and binds nothing to it, so the row always
 * shows the layout's defaults.
 */
package com.lanlatix.weparty.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.level.LevelItem2
import app.level.binding.DeluxeMicViewItemBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

class PlaceholderAdapter : MultiTypeItemBinder<LevelItem2, BindingViewHolder<DeluxeMicViewItemBinding>>(){

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<DeluxeMicViewItemBinding> {
        return DeluxeMicViewItemBinding.inflate(inflater, parent, false).let {
            BindingViewHolder(it)
        }
    }

    /**
     * The item is ignored on purpose; the row keeps whatever the inflated layout shows.
     */
    override fun onBindViewHolder(
        holder: BindingViewHolder<DeluxeMicViewItemBinding>,
        item: LevelItem2
    ) = Unit
}
