/*
 * Binds a FamilyRankItemData row in a multi-type list. Each holder inflates its own binding, and
 * every bind passes the row's rank info, its rank type and the shared event listener to
 * FamilyRankItemView to render.
 */
package com.lanlatix.weparty.family.home.rank.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.family.databinding.ItemFamilyRankItemBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.family.home.rank.FamilyRankItemData as FamilyRankItem
import com.lanlatix.weparty.family.view.FamilyRankItemView
import family.events.FamilyEventListener

internal class FamilyRankItemAdapter(
    private val listener: FamilyEventListener
) : MultiTypeItemBinder<FamilyRankItem, BindingViewHolder<ItemFamilyRankItemBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ItemFamilyRankItemBinding> {
        // Passing false leaves attaching to the list, and the parent is used only for layout
        // params.
        return BindingViewHolder(ItemFamilyRankItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemFamilyRankItemBinding>,
        item: FamilyRankItem
    ) {
        holder.binding.familyRankItemView.setData(item.rankInfo, listener, rankType = item.rankType)
    }
}
