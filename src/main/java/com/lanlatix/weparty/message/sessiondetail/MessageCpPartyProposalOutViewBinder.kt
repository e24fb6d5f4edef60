/*
 * Shows a couple-party proposal message with the message time, the current user's avatar, the
 * proposer's name, both partners' avatars and the wedding time. onBindViewHolder sends each item
 * to ViewHolder.update, which fills these views from the item's roomContent. Tapping the message
 * background passes the partners list, the wedding time and the ring URL to the RingUsersCallback
 * given at construction. The heart animation is started on every bind.
 */
package com.lanlatix.weparty.message.sessiondetail

import com.lanlatix.weparty.module.profile.ProfileModule
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.ext.ellipsize
import com.lanlatix.frame.util.DateUtils2
import app.util.click.setClickListener
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.message.MessageItemBaseViewBinder
import com.lanlatix.weparty.module.account.AccountModule
import message.binding.CpPartyProposalOutBinding
import activity.setVisible
import app.room.listener.RingUsersCallback
import app.message.model.MessageItem
import app.util.resource.ResourceUtil

/**
 * ringListener is shared by all rows; this binder only calls it from click handlers and never
 * stores results from it.
 */
class MessageCpPartyProposalOutViewBinder(private val ringListener: RingUsersCallback) : MessageItemBaseViewBinder<MessageCpPartyProposalOutViewBinder.ViewHolder>() {
    inner class ViewHolder(binding: CpPartyProposalOutBinding) : BindingViewHolder<CpPartyProposalOutBinding>(binding) {
        fun update(item: MessageItem) {
            bindTimeLine(binding.timeLineText, item.time, bindingAdapterPosition)
            bindAvatar(binding.avatar, ProfileModule.getCurrentUid())
            item.body?.roomContent?.let {
                // Names the proposer: entry 0 when its uid equals proposalUid, otherwise entry 1.
                val inviterInfo = it.cpUserInfo.getOrNull(0)
                // For entries with uids 3 and 5 and proposalUid 5, entry 0 fails the check and
                // entry 1's name is shown; if both entries are missing the name is empty.
                if (inviterInfo != null && it.proposalUid ==  inviterInfo.uid) {
                    binding.proposalText.text = ResourceUtil.getString(R.string.common_cp_party_from, it.cpUserInfo.getOrNull(0)?.name?.ellipsize(5) ?: "")
                } else {
                    binding.proposalText.text = ResourceUtil.getString(R.string.common_cp_party_from, it.cpUserInfo.getOrNull(1)?.name?.ellipsize(5) ?: "")
                }
                binding.leftAvatar.setImageUrl(it.cpUserInfo.getOrNull(0)?.url)
                binding.rightAvatar.setImageUrl(it.cpUserInfo.getOrNull(1)?.url)
                // This wedding time goes through DateUtils2, not the invitation binder's own
                // formatter.
                binding.weddingTimeText.text = ResourceUtil.getString(R.string.couple_wedding_time, DateUtils2.formatDateMinute(it.weddingTime))
            }
            binding.messageBgView.setClickListener {
                // The item's content is read at tap time; with no roomContent the callback gets a
                // null list and time and an empty ring URL.
                ringListener.onRingUsersLoaded(item.body?.roomContent?.cpUserInfo, item.body?.roomContent?.weddingTime, item.body?.roomContent?.ringUrl ?: "")
            }
            // Runs whether or not roomContent exists, so every bound row, recycled or not, shows
            // the animation.
            binding.heartAnimView.setVisible()
            binding.heartAnimView.setAsset("couple_love_play.svga")
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(CpPartyProposalOutBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MessageItem) {
        holder.update(item)
    }
}
