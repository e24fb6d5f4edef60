/*
 * Binds the call-match entry of the room list and switches by the item's state between an expanded
 * full-width layout and a fixed half-width entry. Both layouts play the same SVGA animation,
 * resolved through the OSS service. A tap on the row is forwarded to the click listener passed to
 * the constructor.
 */
package com.lanlatix.weparty.room.roomlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.room.binding.ItemRoomListCallMatchBinding
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import activity.setVisible as visible

internal class RoomListCallMatchBinder(val l:CallMatchClickListener) : MultiTypeItemBinder<RoomListCallMatchData, BindingViewHolder<ItemRoomListCallMatchBinding>>(){

    override fun onBindViewHolder(holder: BindingViewHolder<ItemRoomListCallMatchBinding>, item: RoomListCallMatchData) {
        holder.binding.root.setOnClickListener {
            l.onCallMatchClick()
        }
        // The layout params are changed in place and assigned back at the end, so the row is laid
        // out with the new width.
        val params = holder.binding.root.layoutParams
        // Only state 2 gives the expanded layout; 1 or any other value falls through to the fixed
        // entry.
        if (item.state == 2) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            holder.binding.clCallMatchFixedEntry.visibility = View.GONE
            holder.binding.clCallMatch.visibility = View.VISIBLE
            holder.binding.svgaIv.visible()
            val path = App.instance.ossService.resolveUrl("/big_img/call/room_list_call_match_entrace.svga")
            holder.binding.svgaIv.setUrl(path)
        }else{
            holder.binding.clCallMatchFixedEntry.visibility = View.VISIBLE
            holder.binding.clCallMatch.visibility = View.GONE
            // This is half the screen width with integer division: 1080 px gives 540 px.
            params.width = DensityUtil.screenWidth() / 2
            holder.binding.svgaFixedEntry.visible()
            val url = App.instance.ossService.resolveUrl("/big_img/call/room_list_call_match_entrace.svga")
            holder.binding.svgaFixedEntry.setUrl(url)
        }
        holder.binding.root.layoutParams = params
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemRoomListCallMatchBinding> {
        return BindingViewHolder(ItemRoomListCallMatchBinding.inflate(inflater, parent, false))
    }
}
