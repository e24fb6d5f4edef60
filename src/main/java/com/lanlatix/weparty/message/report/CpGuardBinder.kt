/*
 * Binds a ChatChoiceModel to a selectable row that previews a CP guard gift, as one item type of a
 * multi-type adapter. Each bind sets the check icon, the avatar and the tap listener, then the
 * gift image and count from giftContent. A tap passes choiceId to onItemClick.
 */
package com.lanlatix.weparty.message.report

import android.view.LayoutInflater
import android.view.ViewGroup
import message.binding.ChatGiftChoiceBinding
import app.chat.report.ChatChoiceModel
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import resource.toResString

internal class CpGuardBinder(val onItemClick:(choiceId:Int)-> Unit) : MultiTypeItemBinder<ChatChoiceModel, BindingViewHolder<ChatGiftChoiceBinding>>(){
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ChatGiftChoiceBinding> = BindingViewHolder(ChatGiftChoiceBinding.inflate(inflater,parent,false))

    override fun onBindViewHolder(holder: BindingViewHolder<ChatGiftChoiceBinding>, item: ChatChoiceModel) {
        holder.binding.apply {
            // Both branches set an image, so a reused holder always shows this item's check state.
            if (item.checked) {
                ivChoice.setImageResource(R.drawable.common_checked_ic)
            } else {
                ivChoice.setImageResource(R.drawable.common_check_normal_ic)
            }
            ivAvatar.setImageUrl(item.avatar)
            root.setOnClickListener {
                onItemClick(item.choiceId)
            }
            val gift = item.content.body?.giftContent
            // With no giftContent, the gift image and count are cleared. giftCount fills the
            // message module's count string.
            if (gift != null) {
                ivGift.setImageUrl(gift.url)
                // The fully qualified R selects the message module's string resources rather than
                // the app R imported above.
                tvGiftSendNum.text = com.lanlatix.weparty.message.R.string.message_chat_cp_guard_num.toResString(gift.giftCount)
            } else {
                ivGift.setImageUrl(null)
                tvGiftSendNum.text = null
            }
        }
    }
}
