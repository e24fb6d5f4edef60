/*
 * Binds a ChatChoiceModel to a selectable row that previews a family invitation, as one item type
 * of a multi-type adapter. Each bind sets the check icon, the avatar and a tap listener that
 * passes choiceId to onItemClick, then the invite text from familyContent.
 */
package com.lanlatix.weparty.message.report

import android.view.LayoutInflater
import android.view.ViewGroup
import message.binding.FamilyInviteChoiceBinding
import app.chat.report.ChatChoiceModel
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import resource.toResString

internal class FamilyInviteBinder(val onItemClick:(choiceId:Int)-> Unit) : MultiTypeItemBinder<ChatChoiceModel, BindingViewHolder<FamilyInviteChoiceBinding>>(){
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<FamilyInviteChoiceBinding> = BindingViewHolder(FamilyInviteChoiceBinding.inflate(inflater,parent,false))

    override fun onBindViewHolder(holder: BindingViewHolder<FamilyInviteChoiceBinding>, item: ChatChoiceModel) {
        holder.binding.apply {
            if (item.checked) {
                choiceIcon.setImageResource(R.drawable.common_checked_ic)
            } else {
                choiceIcon.setImageResource(R.drawable.common_check_normal_ic)
            }
            avatar.setImageUrl(item.avatar)
            root.setOnClickListener {
                onItemClick(item.choiceId)
            }
        }
        // inviteText is written only when both familyContent and its userInfo are non-null, and
        // the name goes into the message module's invite string as is, without ellipsizing.
        item.content.body?.familyContent?.let { component ->
            component.userInfo?.let {
                holder.binding.inviteText.text = com.lanlatix.weparty.message.R.string.message_family_invite_text.toResString(it.name)
            }
        }
    }
}
