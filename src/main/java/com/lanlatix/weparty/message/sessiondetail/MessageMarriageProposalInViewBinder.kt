/*
 * Renders a marriage-proposal chat message shown as incoming in the session detail list.
 * onCreateViewHolder inflates MarriageProposalInBinding into the inner ViewHolder, and
 * onBindViewHolder passes each MessageItem to ViewHolder.bind. bind fills the time line, the
 * avatar for the constructor uid, the proposer text, both couple avatars and the wedding time from
 * item.body.roomContent. Tapping the message background sends the couple list and wedding time to
 * the RingUsersCallback.
 */
package com.lanlatix.weparty.message.sessiondetail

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
import message.binding.MarriageProposalInBinding
import activity.setVisible

/**
 * Every bound row shows the avatar of uid, whatever the message sender.
 */
class MessageMarriageProposalInViewBinder(
    private val uid: Long,
    private val ringListener: RingUsersCallback
) : MessageItemBaseViewBinder<MessageMarriageProposalInViewBinder.ViewHolder>() {
    inner class ViewHolder(
        binding : MarriageProposalInBinding
    ): BindingViewHolder<MarriageProposalInBinding>(binding) {

        fun bind(item: MessageItem) {
            bindTimeLine(binding.timeLine, item.time, bindingAdapterPosition)
            bindAvatar(binding.ivAvatar, uid)

            item.body?.roomContent?.let {
                // The proposer is found by comparing proposalUid with the first couple entry, and
                // any mismatch falls back to the second: with uids 7 and 9 and proposalUid 9, the
                // name of uid 9 is shown.
                if (it.cpUserInfo.getOrNull(0)?.uid == it.proposalUid) {
                    binding.proposalText.text = ResourceUtil.getString(R.string.couple_proposal_from,it.cpUserInfo.getOrNull(0)?.name?.ellipsize(5)?:"")
                } else {
                    binding.proposalText.text = ResourceUtil.getString(R.string.couple_proposal_from,it.cpUserInfo.getOrNull(1)?.name?.ellipsize(5)?:"")
                }
                binding.leftAvatar.setImageUrl(it.cpUserInfo.getOrNull(0)?.url)
                binding.rightAvatar.setImageUrl(it.cpUserInfo.getOrNull(1)?.url)
                binding.weddingTime.text = ResourceUtil.getString(R.string.couple_wedding_time,DateUtils2.formatDateMinute(it.weddingTime))
            }
            // The listener reads roomContent again at tap time, so a message without a body sends
            // null for both the list and the time.
            ViewClickUtil.setContinuousClickListener(binding.messageBg) {
                val list = item.body?.roomContent?.cpUserInfo
                val l = item.body?.roomContent?.weddingTime
                ringListener.onRingUsersUpdated(list,l)
            }

            binding.animHeart.setVisible()
            binding.animHeart.setAsset("couple_love_play.svga")
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MessageItem) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = MarriageProposalInBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }
}
