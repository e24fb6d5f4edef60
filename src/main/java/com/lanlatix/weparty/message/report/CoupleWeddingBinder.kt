/*
 * Binds a ChatChoiceModel to a selectable row that previews a marriage proposal, as one item type
 * of a multi-type adapter. Each bind sets the check icon and avatar. When roomContent exists, it
 * also fills in the proposer name, the couple's avatars and the wedding time. A looping heart
 * animation starts on every bind whatever the content, and a tap passes choiceId to the
 * onItemClick callback.
 */
package com.lanlatix.weparty.message.report

import android.view.LayoutInflater
import android.view.ViewGroup
import activity.setVisible
import message.binding.ItemChatMarriageProposalChoiceBinding
import app.chat.report.ChatChoiceModel
import com.lanlatix.frame.ext.ellipsize
import com.lanlatix.frame.util.DateUtils2.formatDate
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.opensource.svgaplayer.SVGACallback
import resource.toResString
import java.lang.reflect.Proxy

internal class CoupleWeddingBinder(val onItemClick:(choiceId:Int)-> Unit) : MultiTypeItemBinder<ChatChoiceModel, BindingViewHolder<ItemChatMarriageProposalChoiceBinding>>(){
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemChatMarriageProposalChoiceBinding> = BindingViewHolder(ItemChatMarriageProposalChoiceBinding.inflate(inflater,parent,false))

    override fun onBindViewHolder(holder: BindingViewHolder<ItemChatMarriageProposalChoiceBinding>, item: ChatChoiceModel) {
        holder.binding.apply {
            if (item.checked) {
                choiceIcon.setImageResource(R.drawable.common_checked_ic)
            } else {
                choiceIcon.setImageResource(R.drawable.common_check_normal_ic)
            }
            avatar.setImageUrl(item.avatar)
            val message = item.content.body?.roomContent
            if(message != null){
                // The proposer is the first cpUserInfo entry only when its uid equals proposalUid;
                // in any other case, including a missing first entry, the second entry is named.
                if(message.proposalUid == message.cpUserInfo.getOrNull(0)?.uid){
                    proposalText.text = R.string.couple_proposal_from.toResString(message.cpUserInfo.getOrNull(0)?.name?.ellipsize(5).orEmpty())
                }else{
                    proposalText.text = R.string.couple_proposal_from.toResString(message.cpUserInfo.getOrNull(1)?.name?.ellipsize(5).orEmpty())
                }
                leftAvatar.setImageUrl(message.cpUserInfo.getOrNull(0)?.url)
                rightAvatar.setImageUrl(message.cpUserInfo.getOrNull(1)?.url)
                // weddingTime is turned into text by DateUtils2.formatDate, unlike the invitation
                // row's fixed pattern.
                weddingTimeText.text = R.string.couple_wedding_time.toResString(formatDate(message.weddingTime))
            }
        }
        // The animation is shown and reloaded on every bind, even when roomContent is null.
        holder.binding.heartAnim.setVisible()
        holder.binding.heartAnim.apply{
            // With Int.MAX_VALUE loops the animation repeats, for practical purposes, without end.
            loops = Int.MAX_VALUE
            // No-op callback: every call is forwarded to a proxy that does nothing.
            callback = object : SVGACallback by (Proxy.newProxyInstance(
                SVGACallback::class.java.classLoader,
                arrayOf(SVGACallback::class.java)
            ) { _, _, _ -> } as SVGACallback) {}
            // Loads couple_love_play.svga from the app's assets after loops and callback are set.
            setAsset("couple_love_play.svga")
        }
        holder.binding.root.setOnClickListener {
            onItemClick(item.choiceId)
        }
    }
}
