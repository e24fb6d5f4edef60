/*
 * Binds a ChatChoiceModel holding a game invite to a selectable row in a report choice list. The
 * row shows a check icon that reflects item.checked, the sender avatar, and the invite's title,
 * description and game image. A row click passes choiceId to onItemClick, and the adapter never
 * changes item.checked itself. onCreateViewHolder inflates the row once per holder, and
 * onBindViewHolder fills it again each time the holder is reused.
 */
package com.lanlatix.weparty.message.report

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import app.chat.report.ChatChoiceModel
import message.binding.GameInvitationChoiceBinding

class ReportGameInviteAdapter(val onItemClick: (choiceId: Int) -> Unit) :
    MultiTypeItemBinder<ChatChoiceModel, BindingViewHolder<GameInvitationChoiceBinding>>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<GameInvitationChoiceBinding>,
        item: ChatChoiceModel
    ) {
        // Both branches set an icon, so a reused holder never keeps the previous item's check
        // state.
        if (item.checked) {
            holder.binding.choice.setImageResource(R.drawable.common_checked_ic)
        } else {
            holder.binding.choice.setImageResource(R.drawable.common_check_normal_ic)
        }

        holder.binding.avatar.apply {
            setImageUrl(item.avatar)
        }
        // This is set on each bind, replacing the listener of whatever item this holder showed
        // before.
        holder.binding.root.setOnClickListener {
            onItemClick(item.choiceId)
        }
        // Inside apply, title, desc and url resolve on gameInviteContent. If the message body or
        // the invite content is null, the three views are cleared.
        item.content.body?.gameInviteContent?.apply {
            holder.binding.inviteTitle.text = this.title
            holder.binding.inviteDesc.text = this.desc
            holder.binding.game.setImageUrl(this.url)
        } ?: run {
            holder.binding.inviteTitle.text = null
            holder.binding.inviteDesc.text = null
            holder.binding.game.setImageUrl(null)
        }
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<GameInvitationChoiceBinding> {
        // attachToRoot is false because the list attaches the row itself; parent only supplies the
        // layout params.
        return BindingViewHolder(
            GameInvitationChoiceBinding.inflate(
                layoutInflater,
                parent,
                false
            )
        )
    }

}
