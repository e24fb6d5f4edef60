/*
 * Renders UserInfo entries in the same invite-user item layout of a multi-type list and forwards
 * taps to the InviteClickListener as a uid. Each holder registers its click handler once, when it
 * is created, and looks up the currently bound member only when tapped, so recycling a holder
 * changes which uid a tap reports. bind records the member, then hands the drawing to bindUser.
 */
package com.lanlatix.weparty.room.jaldevik.invite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.profile.data.UserInfo
import app.room.binding.RoomGameInviteUserItemBinding
import app.util.resource.ResourceUtil

class MicInviteMemberAdapter(
    val listener: InviteClickListener
) : MultiTypeItemBinder<UserInfo, MicInviteMemberAdapter.MicInviteMemberViewHolder>() {
    override fun onBindViewHolder(holder: MicInviteMemberViewHolder, item: UserInfo) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): MicInviteMemberViewHolder {
        val itemBinding = RoomGameInviteUserItemBinding.inflate(inflater, parent, false)
        return MicInviteMemberViewHolder(itemBinding)
    }

    inner class MicInviteMemberViewHolder(itemBinding: RoomGameInviteUserItemBinding) :
        BindingViewHolder<RoomGameInviteUserItemBinding>(itemBinding) {
        private var item: UserInfo? = null

        init {
            binding.root.setOnClickListener(this::onItemClick)
        }

        private fun onItemClick(view: View) {
            item?.let {
                listener.onInviteClick(it.uid)
            }
        }

        /**
         * A null member resets the row to the default avatar and blank texts, clearing what a
         * recycled row showed; bind itself only passes non-null members.
         */
        private fun bindUser(member: UserInfo?) {
            if (member == null) {
                binding.avatar.setActualImageResource(R.drawable.common_default_avatar_ic)
                binding.name.text = ""
                binding.shortId.text = ""
            } else {
                binding.avatar.setImageUrl(member.url)
                binding.name.text = member.name
                // The short id is always formatted through common_short_id here, with no
                // empty-text fallback as in InviteUserAdapter.
                binding.shortId.text = ResourceUtil.getString(
                    R.string.common_short_id,
                    member.shortId.toString()
                )
            }
        }

        fun bind(member: UserInfo) {
            item = member
            bindUser(member)
        }
    }


}
