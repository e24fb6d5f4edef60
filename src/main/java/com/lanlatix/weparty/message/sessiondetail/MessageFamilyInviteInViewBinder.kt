/*
 * Renders an incoming family-invite message row: it inflates the invite layout, fills the time
 * line and the avatar, and then loads user info for the constructor's familyId. The invite text
 * and both click handlers are set only inside the loadUserInfo callback. They therefore keep
 * whatever this recycled holder showed before until that callback runs with a matching uid.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.LayoutInflater
import android.view.ViewGroup
import message.binding.MessageFamilyInviteBinding
import app.util.click.setClickListener as setDebouncedClick
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.message.MessageItemBaseViewBinder
import com.lanlatix.weparty.message.R
import com.lanlatix.weparty.module.family.FamilyModule
import app.room.listener.RoomEventListener
import app.message.model.MessageItem
import app.util.resource.ResourceUtil

class MessageFamilyInviteInViewBinder(
    private val familyId :Long,
    private val inviteListener: RoomEventListener
) : MessageItemBaseViewBinder<BindingViewHolder<MessageFamilyInviteBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<MessageFamilyInviteBinding> {
        val binding = MessageFamilyInviteBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<MessageFamilyInviteBinding>, item: MessageItem) {
        bindTimeLine(holder.binding.timeLine, item.time, holder.adapterPosition)
        bindAvatar(holder.binding.avatar, familyId)
        listener?.loadUserInfo(familyId) { info ->
            // Only bind when the loaded user is the one this row was created for
            if (familyId == info.uid) {
                // Inside apply, this is the message's familyContent, so this.familyId below is the
                // family id carried by the message, not the constructor field.
                item.body?.familyContent?.apply {
                    // A missing userInfo ends the callback early, leaving the text and handlers
                    // from any earlier binding in place.
                    val userInfo = this.userInfo ?: return@loadUserInfo
                    holder.binding.inviteText.text = ResourceUtil.getString(R.string.message_family_invite_text,userInfo.name)
                    if(FamilyModule.getFamilyId() != familyId ){
                        holder.binding.btnJoin.setDebouncedClick {
                            inviteListener.onUserUpdated(this.familyId,userInfo.uid)
                        }
                    } else {
                        // When the current family id equals this binder's familyId, this clears
                        // any join handler left from an earlier binding of this recycled holder,
                        // so the button does nothing.
                        holder.binding.btnJoin.setOnClickListener(null)
                    }
                    holder.binding.root.setDebouncedClick {
                        inviteListener.onUserMoved(this.familyId ,userInfo.uid)
                    }
                }
            }
        }
    }
}
