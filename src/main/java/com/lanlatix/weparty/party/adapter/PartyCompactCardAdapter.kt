/*
 * Binds a PartyActivityItem to the compact party card layout. Unlike PartyCardAdapter, it keeps
 * the layout's own width and only pushes the item's status and the subscribe callback into the
 * card view.
 */
package com.lanlatix.weparty.party.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.party.subscribe.PartyActivitySubscribeListener
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.party.data.PartyActivityItem
import party.databinding.PartyViewBinding2

class PartyCompactCardAdapter(private val callback: PartyActivitySubscribeListener) :
    MultiTypeItemBinder<PartyActivityItem, BindingViewHolder<PartyViewBinding2>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<PartyViewBinding2> {
        return BindingViewHolder(PartyViewBinding2.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<PartyViewBinding2>,
        item: PartyActivityItem
    ) {
        holder.binding.partyView.updateStatus(item.statusInfo)
        // The callback is set again on each bind because a recycled holder may come from any
        // position.
        holder.binding.partyView.partyViewCallBack = callback
    }
}
