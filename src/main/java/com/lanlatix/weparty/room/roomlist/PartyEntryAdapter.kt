/*
 * Binds the party-square entry row of the room list, switching between two layouts by the item's
 * span count and sending taps on the whole row to a listener. Holders are created by inflating the
 * binding, and onBindViewHolder resets width and visibility on each bind.
 */
package com.lanlatix.weparty.room.roomlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.room.binding.ItemRoomListPartySquareBinding
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

class PartyEntryAdapter(private val partyEntryClickListener: PartyEntryClickListener) : MultiTypeItemBinder<RoomListPartySquareData, BindingViewHolder<ItemRoomListPartySquareBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<ItemRoomListPartySquareBinding>, item: RoomListPartySquareData) {
        holder.binding.view.setOnClickListener {
            partyEntryClickListener.onPartyEntryClick()
        }
        val params = holder.binding.view.layoutParams
        // Width and visibility are set on both branches so a recycled holder never keeps the other
        // layout. Any spanCount other than 2 takes the half-width path, so a 1080 px screen gives
        // 540.
        if (item.spanCount == 2) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            holder.binding.clPartySquareFixedEntry.visibility = View.GONE
            holder.binding.clPartySquare.visibility = View.VISIBLE
        } else {
            holder.binding.clPartySquareFixedEntry.visibility = View.VISIBLE
            holder.binding.clPartySquare.visibility = View.GONE
            params.width = DensityUtil.getScreenWidth() / 2
        }
        // Assigning the params back makes the view lay out again with the changed width.
        holder.binding.view.layoutParams = params
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemRoomListPartySquareBinding> {
        return BindingViewHolder(ItemRoomListPartySquareBinding.inflate(inflater, parent, false))
    }
}
