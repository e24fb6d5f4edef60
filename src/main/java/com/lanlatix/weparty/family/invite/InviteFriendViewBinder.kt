/*
 * Binds invite-friend list rows. Each InviteFriendBean row gets an item layout showing the user's
 * avatar, name and short id. The row's invite button passes that user's uid to the
 * FamilyEventListener given at construction.
 */
package com.lanlatix.weparty.family.invite

import android.view.LayoutInflater
import android.view.ViewGroup
import app.util.click.setClickListener
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import app.family.databinding.InviteFriendItemBinding
import family.events.FamilyEventListener
import app.util.resource.ResourceUtil

/**
 * One listener is shared by every row this binder binds.
 */
class InviteFriendViewBinder(val listener: FamilyEventListener) : MultiTypeItemBinder<InviteFriendBean, BindingViewHolder<InviteFriendItemBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<InviteFriendItemBinding> {
        // Passing false leaves attaching the row view to the list.
        return BindingViewHolder(InviteFriendItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<InviteFriendItemBinding>, item: InviteFriendBean) {
        val binding = holder.binding
        binding.apply {
            avatarView.setImageUrl(item.userInfo.url)
            nameText.text = item.userInfo.name
            idText.text = ResourceUtil.getString(R.string.common_short_id, item.userInfo.goodIdOrSid)
            // Runs on every bind and captures the current item's uid, so the click reports the
            // user the row shows at that moment.
            inviteButton.setClickListener { listener.onClickInviteFriendJoinFamily(item.userInfo.uid) }
        }
    }
}
