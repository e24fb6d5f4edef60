/*
 * Binds a ChatChoiceModel to a selectable text row in a report choice list. The row shows a check
 * icon from item.checked, the sender avatar, and message text that
 * MessageModule.formatMessageContent produces from the item's whole content. A row click passes
 * choiceId to onItemClick, and the adapter does not change the selection itself.
 */
package com.lanlatix.weparty.message.report

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.message.MessageModule
import app.chat.report.ChatChoiceModel
import message.binding.ChoiceChatTextItemBinding

class ReportTextAdapter(val onItemClick: (choiceId: Int) -> Unit) :
    MultiTypeItemBinder<ChatChoiceModel, BindingViewHolder<ChoiceChatTextItemBinding>>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ChoiceChatTextItemBinding>,
        item: ChatChoiceModel
    ) {
        // Setting an icon in both branches keeps recycled rows from showing a stale check state.
        if (item.checked) {
            holder.binding.ivChoice.setImageResource(R.drawable.common_checked_ic)
        } else {
            holder.binding.ivChoice.setImageResource(R.drawable.common_check_normal_ic)
        }

        holder.binding.ivAvatar.setImageUrl(item.avatar)
        holder.binding.tvChat.text = MessageModule.formatMessageContent(item.content)
        // The lambda captures this bind's item, and each reuse of the holder replaces it.
        holder.binding.root.setOnClickListener {
            onItemClick(item.choiceId)
        }
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ChoiceChatTextItemBinding> {
        return BindingViewHolder(
            ChoiceChatTextItemBinding.inflate(
                layoutInflater,
                parent,
                false
            )
        )
    }

}
