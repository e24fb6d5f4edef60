/*
 * Shows the fixed empty-list placeholder for an EmptyItem row. onCreateViewHolder inflates
 * FamilyEmptyListBinding into a BindingViewHolder, and onBindViewHolder fills that holder's
 * emptyView with the common empty icon and text.
 */
package com.lanlatix.weparty.family.memberlist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.family.data.EmptyItem
import app.family.databinding.FamilyEmptyListBinding
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

class EmptyListViewBinder : MultiTypeItemBinder<EmptyItem, BindingViewHolder<FamilyEmptyListBinding>>(){
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<FamilyEmptyListBinding> {
        // Passing false leaves attaching to the list; parent only supplies the layout params.
        val binding = FamilyEmptyListBinding.inflate(inflater,parent,false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<FamilyEmptyListBinding>, item: EmptyItem) {
        // The item's contents are not read, so every bind looks the same.
        holder.binding.emptyView.show(
            resDrawable = R.drawable.common_list_empty_ic,
            resText = R.string.commonui_list_empty
        )
    }
}
