/*
 * Shows the current user's own CP-guard message as a chat row. It inflates GiftOutMessageBinding
 * into a CpGuardViewHolder, and onBindViewHolder hands each MessageItem to bindCpGuard. Unlike the
 * incoming gift row, the avatar is always ProfileModule.getCurrentUid(), not an id passed to the
 * binder. The gift views are toggled between VISIBLE and INVISIBLE, not just cleared.
 */
package com.lanlatix.weparty.message.sessiondetail

import com.lanlatix.weparty.module.profile.ProfileModule
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.message.model.MessageItem
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.message.MessageItemBaseViewBinder
import com.lanlatix.weparty.message.R
import com.lanlatix.weparty.module.account.AccountModule
import message.binding.GiftOutMessageBinding

// cp守护 条目实现
class CpGuardMessageBinder :
    MessageItemBaseViewBinder<CpGuardMessageBinder.CpGuardViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CpGuardViewHolder {
        val binding = GiftOutMessageBinding.inflate(inflater, parent, false)
        return CpGuardViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: CpGuardViewHolder,
        item: MessageItem
    ) {
        holder.bindCpGuard(item)
    }

    /**
     * The holder is inner so it can call the enclosing binder's bindAvatar through
     * this@CpGuardMessageBinder.
     */
    inner class CpGuardViewHolder(binding: GiftOutMessageBinding) :
        BindingViewHolder<GiftOutMessageBinding>(binding) {
        fun bindCpGuard(item: MessageItem) {
            bindTimeLine(binding.timeLine, item.time, this.bindingAdapterPosition)
            // 自己的头像
            this@CpGuardMessageBinder.bindAvatar(binding.avatarView, ProfileModule.getCurrentUid())
            // Without giftContent, the gift image and count are hidden so nothing from a previous
            // message stays on this view.
            if (item.body?.giftContent != null) {
                // Both views are made visible again here because a reused holder may have been
                // hidden by the else branch on an earlier bind.
                binding.giftImage.visibility = View.VISIBLE
                binding.giftSendNum.visibility = View.VISIBLE
                item.body?.giftContent?.let { giftContent ->
                    binding.giftImage.setImageUrl(giftContent.url)
                    // The count is passed with a trailing space, so a giftCount of 5 becomes "5 "
                    // inside message_chat_cp_guard_num.
                    val result =
                        ResourceUtil.getString(R.string.message_chat_cp_guard_num, "${giftContent.giftCount} ")
                    binding.giftSendNum.text = result
                }
            } else {
                // INVISIBLE, unlike GONE, keeps the space these views take in the layout.
                binding.giftImage.visibility = View.INVISIBLE
                binding.giftSendNum.visibility = View.INVISIBLE
                // The stale text is cleared as well as hidden, so it does not reappear if the view
                // is later shown without new text.
                binding.giftSendNum.text = ""
            }
        }
    }
}
