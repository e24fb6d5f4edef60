/*
 * Binds a CP party proposal choice row. It shows the check state, an avatar, the proposer's name,
 * two couple avatars and the wedding time, and plays a looping heart animation. A tap passes the
 * item's choiceId to the callback given at construction. onCreateViewHolder inflates the binding,
 * and onBindViewHolder refills it every time a row is bound.
 */
package com.lanlatix.weparty.message.report

import android.view.LayoutInflater
import android.view.ViewGroup
import message.binding.CpPartyProposalChoiceBinding
import app.chat.report.ChatChoiceModel
import com.lanlatix.frame.ext.ellipsize
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.opensource.svgaplayer.SVGACallback
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import app.util.resource.ResourceUtil.getString
import activity.setVisible as visible

class CpMessageViewBinder(private val onItemClick: (Int) -> Unit) :
    MultiTypeItemBinder<ChatChoiceModel, BindingViewHolder<CpPartyProposalChoiceBinding>>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<CpPartyProposalChoiceBinding>,
        item: ChatChoiceModel
    ) {
        // Both branches set the icon, so a reused holder never keeps an earlier item's check
        // state.
        if (item.checked) {
            holder.binding.choice.setImageResource(R.drawable.common_checked_ic)
        } else {
            holder.binding.choice.setImageResource(R.drawable.common_check_normal_ic)
        }
        holder.binding.avatar.setImageUrl(item.avatar)
        val cp = item.content.body?.roomContent
        // Without a body or roomContent, the proposer text, couple avatars and wedding time are
        // not written at all.
        if (cp != null) {
            // The proposer is whichever of the first two users matches proposalUid. If the first
            // user's uid differs, the second user's name is shown. For users [A uid 1, B uid 2]
            // and proposalUid 2, B's name is shown after ellipsize(5). A missing entry gives an
            // empty name.
            if (cp.cpUserInfo.getOrNull(0)?.let { it.uid } == cp.proposalUid) {

                holder.binding.proposalText.text = getString(R.string.common_cp_party_from,
                    cp.cpUserInfo.getOrNull(0)?.let { it.name }?.ellipsize(5) ?: "")
            } else {

                holder.binding.proposalText.text = getString(R.string.common_cp_party_from,
                    cp.cpUserInfo.getOrNull(1)?.let { it.name }?.ellipsize(5) ?: "")
            }

            holder.binding.leftAvatar.setImageUrl(cp.cpUserInfo.getOrNull(0)?.url)
            holder.binding.rightAvatar.setImageUrl(cp.cpUserInfo.getOrNull(1)?.url)
            holder.binding.weddingTime.text = getString(R.string.couple_wedding_time,
                DateUtils2.formatDateMinute(cp.weddingTime))
        }
        holder.binding.animHeart.visible()
        // Int.MAX_VALUE loops keep the heart repeating for as long as the row is shown.
        holder.binding.animHeart.loops = Int.MAX_VALUE
        // Callback that ignores every animation event: calls go to a proxy whose handler does nothing
        holder.binding.animHeart.callback = object : SVGACallback by Proxy.newProxyInstance(
            SVGACallback::class.java.classLoader,
            arrayOf(SVGACallback::class.java),
            InvocationHandler { _, _, _ -> }
        ) as SVGACallback {

        }
        holder.binding.animHeart.setAsset("couple_love_play.svga")
        // The listener is set again on each bind so it captures the current item's choiceId, not a
        // recycled one.
        holder.binding.root.setOnClickListener { onItemClick(item.choiceId) }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<CpPartyProposalChoiceBinding> {
        // attachToParent is false because the recycler attaches the row view itself.
        return BindingViewHolder(CpPartyProposalChoiceBinding.inflate(inflater, parent, false))
    }
}
