/*
 * Renders section headers in the party list, mapping each PartyTitleItem's type to a localized
 * title string. There is one branch per type: running, subscribed, mine and to start.
 */
package com.lanlatix.weparty.party.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.party.R
import com.lanlatix.weparty.party.data.PartyTitleItem
import com.lanlatix.weparty.party.data.PartyTitleType
import party.databinding.PartyTitleBinding

class PartyTitleAdapter :
    MultiTypeItemBinder<PartyTitleItem, BindingViewHolder<PartyTitleBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<PartyTitleBinding> {
        return BindingViewHolder(PartyTitleBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<PartyTitleBinding>, item: PartyTitleItem) {
        // Because the when is used as a value, adding a new PartyTitleType without a branch here
        // stops the code from compiling.
        val title = when (item.type) {
            PartyTitleType.Running -> ResourceUtil.getString(R.string.party_undergoing)
            PartyTitleType.HasSub -> ResourceUtil.getString(R.string.party_has_sub)
            PartyTitleType.Mine -> ResourceUtil.getString(R.string.party_my_activity)
            PartyTitleType.ToStart -> ResourceUtil.getString(R.string.party_to_start)
        }

        // The text is set on every bind, so a recycled header never keeps the title from its
        // previous section.
        holder.binding.tvPartyTitle.text = title
    }
}
