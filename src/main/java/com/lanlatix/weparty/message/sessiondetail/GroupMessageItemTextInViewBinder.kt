/*
 * Renders a received group text message into a GroupMessageBinding row. The time line and avatar
 * come straight from the item. Level, name, gender icon and family role are filled only inside the
 * inherited listener's loadUserInfo callback. Body text, title and link come from item.body, with
 * long-press and link taps routed through the listener and handleIntentLink on the held activity.
 */
package com.lanlatix.weparty.message.sessiondetail

import activity.setGone
import activity.setVisible
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.util.setRichText
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.message.MessageItemBaseViewBinder
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.util.handleIntentLink
import family.resource.FamilyAssets
import message.binding.GroupMessageBinding
import app.message.model.MessageItem

class GroupMessageItemTextInViewBinder(
    private val activity: FragmentActivity,
) : MessageItemBaseViewBinder<BindingViewHolder<GroupMessageBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<GroupMessageBinding> =
        BindingViewHolder(GroupMessageBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder<GroupMessageBinding>, item: MessageItem) {
        bindTimeLine(holder.binding.timeLineText, item.time, holder.adapterPosition)
        bindAvatar(holder.binding.avatar, item.senderUid)
        // With a null listener, none of the views set in this callback are touched, so a reused
        // holder keeps whatever they showed before.
        listener?.loadUserInfo(item.senderUid) { user ->
            holder.binding.levelView.showLevel(user.level)
            holder.binding.nickNameText.setNameWithColor(user)
            // Only an exact match with the FEMALE gender value gets the female icons; any other
            // value, including an unknown one, gets the male icons.
            if (user.gender == Gender.FEMALE.gender) {
                holder.binding.genderIcon.setBackgroundResource(R.drawable.common_sex_female_bg)
                holder.binding.genderIcon.setImageResource(R.drawable.common_female_ic)
            } else {
                holder.binding.genderIcon.setBackgroundResource(R.drawable.common_sex_male_bg)
                holder.binding.genderIcon.setImageResource(R.drawable.common_male_ic)
            }

            val familyInfo = FamilyModule.familyInfo
            if (familyInfo != null && familyInfo.uid == item.senderUid) {
                holder.binding.familyLeaderIcon.setVisible()
                holder.binding.familyManagerIcon.setGone()
                // getOrNull means a familyLevel outside ownerIcons' range, such as -1, sets no
                // image and leaves the view's current drawable in place.
                FamilyAssets.ownerIcons.getOrNull(familyInfo.familyLevel)?.let { icon ->
                    holder.binding.familyLeaderIcon.setImageResource(icon)
                }
            } else if (familyInfo?.adminList?.contains(item.senderUid) == true) {
                holder.binding.familyLeaderIcon.setGone()
                holder.binding.familyManagerIcon.setVisible()
            } else {
                // Reached when familyInfo or its adminList is null, because the == true comparison
                // turns a null contains result into false.
                holder.binding.familyLeaderIcon.setGone()
                holder.binding.familyManagerIcon.setGone()
            }
        }
        // Both optional views are hidden before body is read, so a null body leaves them hidden
        // instead of showing a reused holder's old title or link.
        holder.binding.msgLinkText.isVisible = false
        holder.binding.msgTitleText.isVisible = false
        item.body?.let { content ->
            holder.binding.msgContentText.setRichText(content.content ?: "", 15) {
                activity.handleIntentLink(it)
            }
            if (content.title.isNullOrEmpty()) {
                holder.binding.msgTitleText.isVisible = false
            } else {
                holder.binding.msgTitleText.isVisible = true
                holder.binding.msgTitleText.text = content.title
            }
            if (content.link.isNullOrEmpty()) {
                holder.binding.msgLinkText.isVisible = false
            } else {
                holder.binding.msgLinkText.isVisible = true
                holder.binding.msgLinkText.text = content.link
            }
            holder.binding.msgContentText.setOnLongClickListener {
                listener?.showMessageMenu(it, item)
                // Returning true consumes the long press.
                true
            }
            holder.binding.msgLinkText.setOnClickListener {
                // Reads the link captured at bind time; a null link makes the tap do nothing.
                content.link?.let { link ->
                    activity.handleIntentLink(link)
                }
            }
        }
    }
}
