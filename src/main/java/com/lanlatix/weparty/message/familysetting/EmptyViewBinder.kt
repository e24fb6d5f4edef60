/*
 * Renders an EmptyItem placeholder in the multi-type list. It reuses the family member row layout,
 * so it has the same size as an avatar cell.
 */
package com.lanlatix.weparty.message.familysetting

import android.view.LayoutInflater
import android.view.ViewGroup
import message.binding.FamilyMemberBinding
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import app.family.data.EmptyItem

class EmptyViewBinder : MultiTypeItemBinder<EmptyItem, BindingViewHolder<FamilyMemberBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<FamilyMemberBinding> {
        val binding = FamilyMemberBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<FamilyMemberBinding>, item: EmptyItem) {
        // The item is never read. Every EmptyItem shows the same local empty-list drawable instead
        // of a URL image.
        holder.binding.ivAvatar.setActualImageResource(R.drawable.common_list_empty_ic)
    }
}
