/*
 * Binds friend rows for a couple invite list: each row shows nickname, short id and avatar, plus
 * one action button. The user's canApplyCp flag picks the button's text and its callback, invite
 * or guard, both reached through the adapter's CoupleInviteCallback. Tapping the avatar opens the
 * user's profile through the router.
 */
package com.lanlatix.weparty.couple.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.couple.callback.CoupleInviteCallback
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.couple.data.UserListItemData
import couple.databinding.CoupleFriendsItemBinding
import app.util.resource.ResourceUtil

class CoupleUserAdapter(private val listener: CoupleInviteCallback) :
    MultiTypeItemBinder<UserListItemData, CoupleUserAdapter.CoupleUserViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): CoupleUserViewHolder {
        val binding = CoupleFriendsItemBinding.inflate(inflater, parent, false)
        return CoupleUserViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CoupleUserViewHolder, item: UserListItemData) {
        holder.bind(item)
    }

    /**
     * Inner so the holder can reach the enclosing adapter's listener for click handling.
     */
    inner class CoupleUserViewHolder(binding: CoupleFriendsItemBinding) :
        BindingViewHolder<CoupleFriendsItemBinding>(binding) {
        fun bind(item: UserListItemData) {
            binding.tvNickname.setDisplayName(item.userInfo.uid, item.userInfo.name)
            // The short id is turned into a string and passed as the format argument of the
            // common_short_id string resource.
            binding.tvValue.text = ResourceUtil.getString(
                R.string.common_short_id,
                item.userInfo.sid.toString()
            )
            binding.ivAvatar.setImageUrl(item.userInfo.avatarUrl)
            // The same canApplyCp check is made again at click time in onInviteClick, so the label
            // and the action always agree for a given item.
            if (!item.userInfo.canApplyCp) {
                binding.btnAdd.text = ResourceUtil.getString(com.lanlatix.weparty.couple.R.string.couple_protect)
            } else {
                binding.btnAdd.text = ResourceUtil.getString(com.lanlatix.weparty.couple.R.string.couple_invite)
            }
            // Listeners are set on every bind, replacing any left by the item this holder showed
            // before.
            binding.btnAdd.setOnClickListener { onInviteClick(item, this@CoupleUserAdapter, it) }
            binding.ivAvatar.setOnClickListener {
                onAvatarClick(item, it)
            }
        }

        private fun onAvatarClick(item: UserListItemData, view: View) {
            // With no current activity there is nothing to start the profile screen from, so the
            // click does nothing.
            val current = AppUtil.getCurrentActivity() ?: return
            Router.createRequest(current, "/userProfile")
                .putExtra(
                    "extra_uid",
                    item.userInfo.uid
                )
                .start()
        }

        private fun onInviteClick(
            item: UserListItemData,
            baseUserAdapter: CoupleUserAdapter,
            it: View
        ) {
            // Users open to a couple request get an invite with uid and name; others get guardUser
            // with only the uid.
            if (item.userInfo.canApplyCp) {
                baseUserAdapter.listener.inviteFriendToCP(item.userInfo.uid, item.userInfo.name)
            } else {
                baseUserAdapter.listener.guardUser(item.userInfo.uid)
            }
        }

    }
}
