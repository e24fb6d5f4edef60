/*
 * Renders an outgoing family-invite message row from the current user's own profile: the avatar
 * comes from the current uid and the invite text from the current user's name. When no profile
 * info is available, an empty name is used. Tapping the row reports the family id to the invite
 * listener.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.LayoutInflater
import android.view.ViewGroup
import message.binding.FamilyInviteOutMessageBinding
import app.util.click.setClickListener as setDebouncedClick
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.message.MessageItemBaseViewBinder
import com.lanlatix.weparty.message.R
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.module.profile.ProfileModule
import app.room.listener.RoomEventListener
import app.message.model.MessageItem
import app.util.resource.ResourceUtil

class MessageFamilyInviteOutViewBinder(
    private val inviteListener: RoomEventListener
) : MessageItemBaseViewBinder<BindingViewHolder<FamilyInviteOutMessageBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<FamilyInviteOutMessageBinding> {
        val binding = FamilyInviteOutMessageBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<FamilyInviteOutMessageBinding>, item: MessageItem) {
        bindTimeLine(holder.binding.tvTimeLine, item.time, holder.adapterPosition)
        bindAvatar(holder.binding.ivAvatar, ProfileModule.getCurrentUid())
        val name = ProfileModule.getCurrentUserInfo()?.name ?: ""
        holder.binding.tvInviteText.text = ResourceUtil.getString(R.string.message_family_invite_text,name)
        // Read once at bind time. The click below sends this captured value even if the current
        // family changes before the tap.
        val familyId = FamilyModule.getFamilyId()
        holder.binding.root.setDebouncedClick {
            inviteListener.onUserRemoved(familyId)
        }
    }
}
