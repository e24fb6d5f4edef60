/*
 * Renders the current user's own group text message into a GroupMineMessageBinding row. The layout
 * mirrors the received-message binder, with three differences. Avatar and profile lookups use the
 * logged-in uid from ProfileModule instead of the item's sender. A send-status indicator is bound
 * from the item. Messages whose body has type2 == 1 show a fixed follow string and get no context
 * menu. Profile views are filled in the loadUserInfo callback, while body, title and link are set
 * directly during the bind.
 */
package com.lanlatix.weparty.message.sessiondetail

import activity.setGone
import activity.setVisible
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.util.setRichText
import com.lanlatix.frame.util.CharSequenceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.message.MessageItemBaseViewBinder
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.util.handleIntentLink
import family.resource.FamilyAssets
import message.binding.GroupMineMessageBinding
import app.message.model.MessageItem
import app.util.resource.ResourceUtil

class GroupMessageItemTextOutViewBinder(
    private val activity: FragmentActivity,
) : MessageItemBaseViewBinder<BindingViewHolder<GroupMineMessageBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<GroupMineMessageBinding> =
        BindingViewHolder(GroupMineMessageBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder<GroupMineMessageBinding>, item: MessageItem) {
        // The current uid drives the avatar and profile lookup, so these rows always show the
        // current user whatever item.senderUid holds.
        val uid = ProfileModule.getCurrentUid()
        bindTimeLine(holder.binding.tvTimeLine, item.time, holder.adapterPosition)
        bindAvatar(holder.binding.avatar, uid)
        listener?.loadUserInfo(uid) { user ->
            if (uid != user.uid) {
                return@loadUserInfo
            }
            holder.binding.levelView.showLevel(user.level)
            holder.binding.tvNickName.setNameWithColor(user)
            if (user.gender == Gender.FEMALE.gender) {
                holder.binding.ivGender.setBackgroundResource(R.drawable.common_sex_female_bg)
                holder.binding.ivGender.setImageResource(R.drawable.common_female_ic)
            } else {
                holder.binding.ivGender.setBackgroundResource(R.drawable.common_sex_male_bg)
                holder.binding.ivGender.setImageResource(R.drawable.common_male_ic)
            }

            val familyInfo = FamilyModule.familyInfo
            // Role icons are still chosen by item.senderUid, unlike the profile fields above,
            // which follow uid.
            if (familyInfo != null && familyInfo.uid == item.senderUid) {
                holder.binding.ivFamilyLeader.setVisible()
                holder.binding.ivFamilyManager.setGone()
                FamilyAssets.ownerIcons.getOrNull(familyInfo.familyLevel)?.let { icon ->
                    holder.binding.ivFamilyLeader.setImageResource(icon)
                }
            } else if (familyInfo?.adminList?.contains(item.senderUid) == true) {
                holder.binding.ivFamilyLeader.setGone()
                holder.binding.ivFamilyManager.setVisible()
            } else {
                holder.binding.ivFamilyLeader.setGone()
                holder.binding.ivFamilyManager.setGone()
            }

        }
        bindSendStatus(holder.binding.pbMsgState, item)

        // Reset first, so title and link stay hidden when body is null and also for type-1
        // notices, whose branch never sets them.
        holder.binding.tvMsgLink.isVisible = false
        holder.binding.tvMsgTitle.isVisible = false
        item.body?.let { content ->
            // Type 1 is a follow notice with fixed text and no context menu
            if (content.type2 == 1) {
                // The fixed string replaces content.content entirely, and title and link are not
                // read at all.
                holder.binding.tvMsgContent.text = CharSequenceUtil.toCharSequence(ResourceUtil.getString(R.string.message_follow))
            } else {
                holder.binding.tvMsgContent.setRichText(content.content ?: "", 15) {
                    activity.handleIntentLink(it)
                }
                if (content.title.isNullOrEmpty()) {
                    holder.binding.tvMsgTitle.isVisible = false
                } else {
                    holder.binding.tvMsgTitle.isVisible = true
                    holder.binding.tvMsgTitle.text = content.title
                }
                if (content.link.isNullOrEmpty()) {
                    holder.binding.tvMsgLink.isVisible = false
                } else {
                    holder.binding.tvMsgLink.isVisible = true
                    holder.binding.tvMsgLink.text = content.link
                }
            }
            // Installed for every body type, with type2 deciding at press time whether a menu
            // opens.
            holder.binding.tvMsgContent.setOnLongClickListener {
                if (content.type2 != 1) {
                    listener?.showMessageMenu(it, item)
                    true
                } else {
                    // Returning false leaves the long press unconsumed for follow notices, so no
                    // menu opens.
                    false
                }
            }
            // Set for every type; for a type-1 notice the link view stays hidden from the reset
            // above, so there is nothing visible to tap.
            holder.binding.tvMsgLink.setOnClickListener {
                content.link?.let { link ->
                    activity.handleIntentLink(link)
                }
            }
        }
    }
}
