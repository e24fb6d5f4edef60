/*
 * Binds a GiftRecordItemData to a gift record row showing the sender avatar, a sentence naming
 * sender and receiver, the send time as hour and minute, the gift image and a count label. The
 * labels are string resources filled with the record's fields.
 */
package zentario

import android.view.LayoutInflater
import android.view.ViewGroup
import app.roomtask.binding.TaskGiftRecordItemBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.roomtask.R
import com.lanlatix.weparty.roomtask.help.GiftRecordItemData

class ZentaRioGiftAdapter : MultiTypeItemBinder<GiftRecordItemData, BindingViewHolder<TaskGiftRecordItemBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<TaskGiftRecordItemBinding> {
        // The holder keeps the binding, so onBindViewHolder can reach each view directly.
        val binding = TaskGiftRecordItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<TaskGiftRecordItemBinding>,
        item: GiftRecordItemData
    ) {
        // The avatar is the record's sender, from the cached profiles. The URL is null while the
        // sender's profile is not cached.
        holder.binding.ivAvatar.setImageUrl(ProfileModule.getUserInfo(item.data.senderUid)?.url)
        // The sender and receiver names fill the two format arguments of task_help_tab_gift_desc,
        // in that order.
        holder.binding.tvGiftDesc.text = ResourceUtil.getString(R.string.task_help_tab_gift_desc, item.data.senderName, item.data.receiverName)
        holder.binding.tvSendTime.text = DateUtils2.formatHourMinute(item.data.time)
        holder.binding.ivGift.setImageUrl(item.data.giftUrl)
        // The count is made a string before it goes into the format resource; for example, a
        // giftCount of 5 is passed as "5".
        holder.binding.tvGiftCount.text = ResourceUtil.getString(R.string.task_help_tab_gift_count, item.data.giftCount.toString())
    }
}
