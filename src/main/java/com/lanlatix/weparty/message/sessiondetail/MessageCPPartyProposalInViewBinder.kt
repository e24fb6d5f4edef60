/*
 * Fills an incoming CP party proposal row from the message's room content: the time line, the
 * avatar for currentUserId, the proposer's name, both partner avatars and the formatted wedding
 * time. A tap on the message background passes the room content's user list, wedding time and ring
 * URL to the RingUsersCallback given at construction. The heart SVGA animation is shown and
 * started on every bind.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.message.model.MessageItem
import app.room.listener.RingUsersCallback
import app.util.resource.ResourceUtil
import activity.setVisible as show
import com.lanlatix.frame.ext.ellipsize
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.message.MessageItemBaseViewBinder
import message.binding.MessageCpPartyProposalInBinding

class MessageCPPartyProposalInViewBinder(
    private val currentUserId: Long,
    private val ringListener: RingUsersCallback
) : MessageItemBaseViewBinder<MessageCPPartyProposalInViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = MessageCpPartyProposalInBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MessageItem) {
        holder.update(item)
    }

    inner class ViewHolder(binding: MessageCpPartyProposalInBinding) :
        BindingViewHolder<MessageCpPartyProposalInBinding>(binding) {
        fun update(item: MessageItem) {

            bindTimeLine(binding.timeLine, item.time, bindingAdapterPosition)
            bindAvatar(this.binding.avatar, currentUserId)

            item.body?.roomContent?.let { content ->
                val fromUser = content.cpUserInfo.getOrNull(0)?.takeIf {
                    content.proposalUid == it.uid
                } ?: content.cpUserInfo.getOrNull(1)
                val fromUserName = fromUser?.name?.ellipsize(5) ?: ""
                binding.proposalText.text =
                    ResourceUtil.getString(R.string.common_cp_party_from, fromUserName)
                binding.leftAvatar.setImageUrl(content.cpUserInfo.getOrNull(0)?.url)
                binding.rightAvatar.setImageUrl(content.cpUserInfo.getOrNull(1)?.url)
                binding.weddingTime.text = ResourceUtil.getString(
                    R.string.couple_wedding_time,
                    DateUtils2.formatDateMinute(content.weddingTime)
                )
            }
            // The listener reads item.body again when tapped. The user list and wedding time may
            // reach the callback as null, while a missing ringUrl is sent as an empty string.
            ViewClickUtil.setClickListener(binding.messageBg) {
                ringListener.onRingUsersLoaded(
                    item.body?.roomContent?.cpUserInfo,
                    item.body?.roomContent?.weddingTime,
                    item.body?.roomContent?.ringUrl ?: ""
                )
            }
            // Runs even when roomContent is null, so the animation plays for rows without content.
            binding.heartAnim.show()
            binding.heartAnim.setAsset("couple_love_play.svga")
        }
    }
}
