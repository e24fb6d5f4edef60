/*
 * Shows the empty state row for the party lists, choosing icon, text and row height from the
 * item's PartyListErrorEmptyType. The square list's empty view fills its parent, while the
 * subscribed list's empty view is half the screen tall.
 */
package com.lanlatix.weparty.party.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.party.data.PartyListErrorEmptyData
import com.lanlatix.weparty.party.data.PartyListErrorEmptyType
import party.databinding.PartyErrorEmptyBinding

class PartyErrorEmptyAdapter :
    MultiTypeItemBinder<PartyListErrorEmptyData, BindingViewHolder<PartyErrorEmptyBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<PartyErrorEmptyBinding> {
        return BindingViewHolder(PartyErrorEmptyBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<PartyErrorEmptyBinding>,
        item: PartyListErrorEmptyData
    ) {
        // The params are changed in the branch below, then assigned back at the end so the new
        // height takes effect.
        val params = holder.binding.root.layoutParams
        when (item.emptyType) {
            // 广场列表没有结果
            PartyListErrorEmptyType.SquareEmpty -> {
                holder.binding.emptyErrorView.showContent(
                    iconRes = R.drawable.common_room_list_empty_ic,
                    titleRes = R.string.commonui_list_empty
                )
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
            }

            // 已订阅列表没有结果
            PartyListErrorEmptyType.SubscriberEmpty -> {
                holder.binding.emptyErrorView.showContent(
                    iconRes = R.drawable.common_list_empty_ic,
                    titleRes = com.lanlatix.weparty.party.R.string.party_activity_no_sub,
                )
                // Uses a fixed half-screen height instead of MATCH_PARENT; on a 2400px tall screen
                // this is 1200px.
                params.height = DensityUtil.screenHeight() / 2
            }
        }
        // Assigning the params back, not just mutating them, is what makes the view apply the
        // height chosen above.
        holder.binding.root.layoutParams = params
    }
}
