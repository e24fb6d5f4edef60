/*
 * Renders the record list's header item as a fixed layout whose only live part is the invite
 * button, which calls the shared reward listener with no arguments. No field of the header item is
 * read.
 */
package app.reward.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.reward.model.RecordListHeader
import app.ui.binding.InviteRecordEmptyBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

class InviteAdapter(private val listener: RewardActionListener) : MultiTypeItemBinder<RecordListHeader, BindingViewHolder<InviteRecordEmptyBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<InviteRecordEmptyBinding> {
        return BindingViewHolder(InviteRecordEmptyBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<InviteRecordEmptyBinding>, item: RecordListHeader) {
        // Set again on every bind, so a recycled holder keeps a working invite button.
        holder.binding.tvInvite.setOnClickListener { listener.onInviteClick() }
    }
}
