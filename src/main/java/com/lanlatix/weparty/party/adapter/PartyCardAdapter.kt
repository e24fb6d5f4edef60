/*
 * Binds a PartyActivityItem to a full-size party card in a horizontal list. Each bind resizes the
 * card to the screen width less 60dp, then hands the item's status and the subscribe callback to
 * the card view.
 */
package com.lanlatix.weparty.party.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.party.subscribe.PartyActivitySubscribeListener
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.party.data.PartyActivityItem
import party.databinding.HorizontalPartyViewBinding

class PartyCardAdapter(private val callback: PartyActivitySubscribeListener) :
    MultiTypeItemBinder<PartyActivityItem, BindingViewHolder<HorizontalPartyViewBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<HorizontalPartyViewBinding> {
        return BindingViewHolder(HorizontalPartyViewBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<HorizontalPartyViewBinding>,
        item: PartyActivityItem
    ) {
        val params = holder.binding.root.layoutParams
        // With a 1080px screen at density 3, this gives 1080 - 180 = 900px, so the card never
        // takes the full screen width.
        params.width = DensityUtil.screenWidth() - DensityUtil.dp(60F)
        // The params object is assigned back so the view picks up the new width.
        holder.binding.root.layoutParams = params
        holder.binding.partyView.updateStatus(item.statusInfo)
        // Holders are reused, so the callback is set on every bind, not only once at creation.
        holder.binding.partyView.partyViewCallBack = callback
    }
}
