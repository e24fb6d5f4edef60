/*
 * Binds a PlaceholderItem into an inflated empty-list layout, passing the item's icon and title to
 * the empty view and setting its title color on each bind.
 */
package com.lanlatix.weparty.family.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.family.databinding.FamilyEmptyListBinding
import app.room.cpstar.PlaceholderItem
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

internal class FamilyEmptyViewBinder : MultiTypeItemBinder<PlaceholderItem, BindingViewHolder<FamilyEmptyListBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<FamilyEmptyListBinding> {
        // attachToParent is false because RecyclerView adds the item view itself.
        val binding = FamilyEmptyListBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<FamilyEmptyListBinding>, item: PlaceholderItem) {
        holder.binding.emptyView.showEmpty(item.icon, item.title)
        // Set on every bind, so a recycled holder always gets this title color whatever it showed
        // before.
        holder.binding.emptyView.setTitleColor(-1)
    }
}
