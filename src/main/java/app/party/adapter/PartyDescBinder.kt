/*
 * Binds an activity's description text into its own list row, showing a default string from
 * resources when the configured description is empty.
 */
package app.party.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.party.R
import com.lanlatix.weparty.party.data.PartyActivityDesItem
import party.databinding.PartyDescBinding

class PartyDescBinder : MultiTypeItemBinder<PartyActivityDesItem, BindingViewHolder<PartyDescBinding>>() {

	override fun onBindViewHolder(
		holder: BindingViewHolder<PartyDescBinding>,
		item: PartyActivityDesItem
	) {
		// Only a zero-length description takes the default; a description of just spaces is shown
		// as it stands.
		holder.binding.tvPartyDesc.text = if (item.configInfo.description.isEmpty()) {
			ResourceUtil.getString(R.string.party_activity_desc_default)
		} else {
			item.configInfo.description
		}
	}

	override fun onCreateViewHolder(
		inflater: LayoutInflater,
		parent: ViewGroup
	): BindingViewHolder<PartyDescBinding> {
		val binding = PartyDescBinding.inflate(inflater, parent, false)
		return BindingViewHolder(binding)
	}
}
