/*
 * Shows the network-error placeholder for a NoChangeItem row, using the same
 * FamilyEmptyListBinding layout as the empty-list row. onCreateViewHolder inflates it without
 * attaching to the parent, and onBindViewHolder sets the emptyView to the common net-error icon
 * and text, never reading the item.
 */
package com.lanlatix.weparty.family.memberlist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.family.data.NoChangeItem
import app.family.databinding.FamilyEmptyListBinding
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

class NetErrorViewBinder : MultiTypeItemBinder<NoChangeItem, BindingViewHolder<FamilyEmptyListBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<FamilyEmptyListBinding> {
        val binding = FamilyEmptyListBinding.inflate(inflater,parent,false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<FamilyEmptyListBinding>, item: NoChangeItem) {
        holder.binding.emptyView.show(
            resDrawable = R.drawable.common_net_error_ic,
            resText = R.string.common_net_error
        )
    }
}
