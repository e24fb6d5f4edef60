/*
 * Binds a party activity item into the status card layout: each new holder inflates that layout,
 * and each bind hands the card view the shared subscribe listener and the item's status info.
 */
package app.party.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.party.subscribe.PartyActivitySubscribeListener
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.party.data.PartyActivityItem
import party.databinding.PartyDetailStatusBinding

class PartyCardBinder(val callback: PartyActivitySubscribeListener): MultiTypeItemBinder<PartyActivityItem, BindingViewHolder<PartyDetailStatusBinding>>() {

	override fun onBindViewHolder(
		holder: BindingViewHolder<PartyDetailStatusBinding>,
		item: PartyActivityItem
	) {
		// Callback and status are set on every bind, so a recycled view carries nothing over from
		// its previous item.
		holder.binding.partyView.partyViewCallBack = callback
		holder.binding.partyView.updateStatus(item.statusInfo)
	}

	override fun onCreateViewHolder(
		inflater: LayoutInflater,
		parent: ViewGroup
	): BindingViewHolder<PartyDetailStatusBinding> {
		// The parent is passed so the layout's root params resolve against it, but attachToRoot
		// stays false because the list adds the view itself.
		val binding = PartyDetailStatusBinding.inflate(inflater, parent, false)
		return BindingViewHolder(binding)
	}
}
