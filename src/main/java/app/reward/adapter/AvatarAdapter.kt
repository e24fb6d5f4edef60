/*
 * Binds one invite record row from the item's record data: the avatar image, the name and the
 * creation time formatted by DateUtils2. Tapping the avatar reports that record's uid to the
 * reward listener.
 */
package app.reward.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.reward.model.RecordInfoItemData
import app.ui.binding.InviteRecordInfoBinding
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

class AvatarAdapter(private val listener:RewardActionListener) : MultiTypeItemBinder<RecordInfoItemData, BindingViewHolder<InviteRecordInfoBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<InviteRecordInfoBinding> {
        return BindingViewHolder(InviteRecordInfoBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<InviteRecordInfoBinding>, item: RecordInfoItemData) {
        val record=item.record
        holder.binding.ivAvatar.setImageUrl(record.data.avatar)
        // The lambda captures this row's record, so each bind replaces the listener and a recycled
        // holder never reports the previous row's uid.
        holder.binding.ivAvatar.setOnClickListener { listener.onAvatarClick(record.data.uid) }
        holder.binding.tvName.text=record.data.name
        holder.binding.tvTime.text= DateUtils2.formatDate(record.data.createTime)
    }


}
