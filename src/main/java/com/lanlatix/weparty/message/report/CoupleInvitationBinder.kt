/*
 * Binds a ChatChoiceModel to a selectable row that previews a wedding invitation, as one item type
 * of a multi-type adapter. Each bind sets the check icon from checked and the avatar. When
 * roomContent exists, it also fills in the couple's avatars, title and description. A tap passes
 * choiceId to the onItemClick callback, and checked is never changed here.
 */
package com.lanlatix.weparty.message.report

import android.view.LayoutInflater
import android.view.ViewGroup
import message.binding.ChatWeddingInvitationChoiceBinding
import app.chat.report.ChatChoiceModel
import com.lanlatix.frame.ext.ellipsize
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import resource.toResString
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class CoupleInvitationBinder(val onItemClick:(choiceId:Int)-> Unit) : MultiTypeItemBinder<ChatChoiceModel, BindingViewHolder<ChatWeddingInvitationChoiceBinding>>(){
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ChatWeddingInvitationChoiceBinding> = BindingViewHolder(ChatWeddingInvitationChoiceBinding.inflate(inflater,parent,false))

    override fun onBindViewHolder(holder: BindingViewHolder<ChatWeddingInvitationChoiceBinding>, item: ChatChoiceModel) {
        holder.binding.apply {
            if (item.checked) {
                ivChoice.setImageResource(R.drawable.common_checked_ic)
            } else {
                ivChoice.setImageResource(R.drawable.common_check_normal_ic)
            }
            ivAvatar.setImageUrl(item.avatar)
            val message = item.content.body?.roomContent
            if(message != null){
                // The first cpUserInfo entry feeds the left side and the second feeds the right;
                // getOrNull yields null instead of throwing when entries are missing.
                messageLeftAvatar.setImageUrl(message.cpUserInfo.getOrNull(0)?.url)
                messageRightAvatar.setImageUrl(message.cpUserInfo.getOrNull(1)?.url)
                messageTitle.text = message.title
                // Names are cut with ellipsize(5) and missing ones become empty, while weddingTime
                // is read as epoch milliseconds and shown in a fixed English year/month/day
                // 24-hour format.
                tvWedding.text = R.string.couple_invitation_letter_desc.toResString(
                    message.cpUserInfo.getOrNull(0)?.name?.ellipsize(5).orEmpty(),
                    message.cpUserInfo.getOrNull(1)?.name?.ellipsize(5).orEmpty(),
                    SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.ENGLISH).format(Date(message.weddingTime))
                )
            }
        }
        holder.binding.root.setOnClickListener {
            onItemClick(item.choiceId)
        }
    }
}
