/*
 * Binds an official level-upgrade message row: a time line, a fixed official avatar, the message
 * text, and an optional profile card. The card shows only when the body's level-upgrade content
 * carries user info. In that case it is bound through the shared user-item layout with no room id
 * and the user's own level.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.message.model.MessageItem
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.message.MessageItemBaseViewBinder
import com.lanlatix.weparty.message.R
import message.binding.ItemMessageOfficialLevelUpgradeBinding
import message.binding.UserItemBinding

class OfficialMessageViewBinder : MessageItemBaseViewBinder<BindingViewHolder<ItemMessageOfficialLevelUpgradeBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<ItemMessageOfficialLevelUpgradeBinding>, item: MessageItem) {
        bindTimeLine(holder.binding.timeText, item.time, holder.adapterPosition)
        holder.binding.avatar.setActualImageResource(R.drawable.message_official_ic)
        val content = item.body?.levelUpgradeContent
        holder.binding.contentText.text = item.body?.content
        val userInfo = content?.userInfo
        // Visibility is set before the early return so that a recycled holder which once showed a
        // profile hides it when this item has no user info.
        holder.binding.profileLayout.root.visibility = if (userInfo == null) View.GONE else View.VISIBLE
        if (userInfo == null) return
        val level = userInfo.level
        // The card's binding is taken from the included layout's root on every bind rather than
        // kept on the holder.
        UserItemBinding.bind(holder.binding.profileLayout.root).bindProfile(
            info = userInfo,
            roomId = null,
            level = level
        )
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemMessageOfficialLevelUpgradeBinding> {
        return BindingViewHolder(ItemMessageOfficialLevelUpgradeBinding.inflate(inflater, parent, false))
    }

}
