/*
 * Shows an incoming CP-guard gift message as a row in a chat list. onCreateViewHolder inflates
 * MessageGiftInBinding into a CpGuardGiftViewHolder, and onBindViewHolder passes each MessageItem
 * to the holder's bindGift. bindGift fills the avatar, the time line and the gift views. It uses
 * the base binder's bindAvatar and bindTimeLine helpers with the binder's own userId.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.message.model.MessageItem
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.message.MessageItemBaseViewBinder
import com.lanlatix.weparty.message.R
import message.binding.MessageGiftInBinding

// chat页面，cp守护礼物消息条目
class CpGuardGiftBinder(private val userId: Long) :
    MessageItemBaseViewBinder<CpGuardGiftBinder.CpGuardGiftViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): CpGuardGiftViewHolder {
        val binding = MessageGiftInBinding.inflate(inflater, parent, false)
        return CpGuardGiftViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: CpGuardGiftViewHolder,
        item: MessageItem
    ) {
        holder.bindGift(item)
    }

    /**
     * The holder is inner so bindGift can read the enclosing binder's userId. Every row therefore
     * shows the avatar of the id given at construction, not a sender taken from the message.
     */
    inner class CpGuardGiftViewHolder(binding: MessageGiftInBinding) :
        BindingViewHolder<MessageGiftInBinding>(binding) {
        fun bindGift(item: MessageItem) {
            bindAvatar(binding.avatar, userId)
            bindTimeLine(binding.timeLine, item.time, this.bindingAdapterPosition)

            // Without giftContent, the gift image and count are cleared.
            item.body?.giftContent?.let { giftContent ->
                binding.gift.setImageUrl(giftContent.url)
                // The count gets a trailing space before it goes into message_chat_cp_guard_num,
                // so a giftCount of 3 is passed as "3 ".
                val result =
                    ResourceUtil.getString(R.string.message_chat_cp_guard_num, "${giftContent.giftCount} ")
                binding.giftSendNum.text = result
            } ?: run {
                // Holders are reused, so clearing both views keeps a previous message's gift from
                // showing on this row.
                binding.gift.setImageUrl(null)
                binding.giftSendNum.text = null
            }
        }
    }
}
