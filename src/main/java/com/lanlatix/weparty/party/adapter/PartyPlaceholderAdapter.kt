package com.lanlatix.weparty.party.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.party.data.PartyFooterItem
import party.databinding.PartyFooterBinding

/**
 * Provides the footer row of the party list by inflating the footer layout. The PartyFooterItem's
 * fields are not read, so binding leaves the view exactly as the layout defines it.
 */
class PartyPlaceholderAdapter :
    MultiTypeItemBinder<PartyFooterItem, BindingViewHolder<PartyFooterBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<PartyFooterBinding> {
        return BindingViewHolder(PartyFooterBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<PartyFooterBinding>,
        item: PartyFooterItem
    ) {
    }
}
