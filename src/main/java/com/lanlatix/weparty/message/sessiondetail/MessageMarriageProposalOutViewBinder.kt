/*
 * Renders a marriage-proposal chat message shown as outgoing, that is, sent by the signed-in user.
 * onCreateViewHolder inflates MarriageProposalOutBinding into the inner ViewHolder, and
 * onBindViewHolder hands each MessageItem to ViewHolder.bind. bind fills the time line, the
 * current user's avatar, the proposer text, the two couple avatars and the wedding time from
 * item.body.roomContent. A tap on the message background forwards the couple list and wedding time
 * to the RingUsersCallback.
 */
package com.lanlatix.weparty.message.sessiondetail

import com.lanlatix.weparty.module.profile.ProfileModule
import android.view.LayoutInflater
import android.view.ViewGroup
import app.message.model.MessageItem
import app.room.listener.RingUsersCallback
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.ellipsize
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.message.MessageItemBaseViewBinder
import message.binding.MarriageProposalOutBinding
import com.lanlatix.weparty.module.account.AccountModule
import activity.setVisible

class MessageMarriageProposalOutViewBinder(
    private val ringListener: RingUsersCallback
) : MessageItemBaseViewBinder<MessageMarriageProposalOutViewBinder.ViewHolder>() {
    inner class ViewHolder(
        binding : MarriageProposalOutBinding
    ): BindingViewHolder<MarriageProposalOutBinding>(binding) {

        fun bind(item: MessageItem) {
            bindTimeLine(binding.timeLine, item.time, bindingAdapterPosition)
            // The avatar uid is read from ProfileModule on each bind rather than passed into the
            // constructor.
            bindAvatar(binding.ivAvatar, ProfileModule.getCurrentUid())

            item.body?.roomContent?.let {
                // A name missing from the entry becomes an empty string, and an empty couple list
                // makes the first lookup null, so the second entry's name is used.
                if (it.cpUserInfo.getOrNull(0)?.uid == it.proposalUid) {
                    binding.proposalText.text = ResourceUtil.getString(R.string.couple_proposal_from,it.cpUserInfo.getOrNull(0)?.name?.ellipsize(5)?:"")
                } else {
                    binding.proposalText.text = ResourceUtil.getString(R.string.couple_proposal_from,it.cpUserInfo.getOrNull(1)?.name?.ellipsize(5)?:"")
                }
                // Index 0 always goes to the left avatar and index 1 to the right one, whoever
                // proposed.
                binding.leftAvatar.setImageUrl(it.cpUserInfo.getOrNull(0)?.url)
                binding.rightAvatar.setImageUrl(it.cpUserInfo.getOrNull(1)?.url)
                binding.weddingTime.text = ResourceUtil.getString(R.string.couple_wedding_time,DateUtils2.formatDateMinute(it.weddingTime))
            }
            ViewClickUtil.setContinuousClickListener(binding.messageBg) {
                val list = item.body?.roomContent?.cpUserInfo
                val l = item.body?.roomContent?.weddingTime
                ringListener.onRingUsersUpdated(list,l)
            }
            // The heart animation is made visible and given its asset again on each bind.
            binding.animHeart.setVisible()
            binding.animHeart.setAsset("couple_love_play.svga")
        }
    }


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = MarriageProposalOutBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MessageItem) {
        holder.bind(item)
    }
}
