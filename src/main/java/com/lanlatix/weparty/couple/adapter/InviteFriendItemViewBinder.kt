/*
 * Binds one friend row in an invite list: avatar, display name, short id and an invite button. A
 * tap on the button sends the friend's uid to InviteFriendCallback and then disables the button. A
 * tap on the avatar opens that user's profile page through Router. Both handlers go through
 * ViewClickUtil.clickDebounce and are set again on every bind, so each handler uses the data of
 * the row bound most recently.
 */
package com.lanlatix.weparty.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.couple.data.LoveHouseFriendData
import app.util.resource.ResourceUtil
import couple.databinding.CoupleFriendsItemBinding
import app.couple.callback.InviteFriendCallback

class InviteFriendItemViewBinder(val listener: InviteFriendCallback) : MultiTypeItemBinder<LoveHouseFriendData, InviteFriendItemViewBinder.ViewHolder>() {
    inner class ViewHolder(binding: CoupleFriendsItemBinding) :
        BindingViewHolder<CoupleFriendsItemBinding>(binding) {
        fun bindItem(data: LoveHouseFriendData) {
            binding.ivAvatar.setImageUrl(data.userFansInfo.url)
            // The name view expects a numeric uid; unparsable values fall back to 0
            binding.tvNickname.setDisplayName(data.userFansInfo.uid.toLongOrNull() ?: 0L, data.userFansInfo.name)
            // The friend's short id sid is put into the common_short_id format string.
            binding.tvValue.text = ResourceUtil.getString(R.string.common_short_id, data.userFansInfo.sid)
            binding.btnAdd.text = ResourceUtil.getString(R.string.common_invite)
            // The button is set to enabled and its text reset on every bind, so a reused holder
            // never shows another row's disabled state.
            binding.btnAdd.isEnabled = true
            ViewClickUtil.clickDebounce(binding.btnAdd) {
                listener.onInviteFriend(data.userFansInfo.uid)
                // Runs after the invite callback so later taps on this row don't send another
                // invite; bindItem re-enables the button when the row is bound again.
                binding.btnAdd.isEnabled = false
            }
            ViewClickUtil.clickDebounce(binding.ivAvatar) {
                // Routing needs a foreground activity; if AppUtil.topActivity() returns null, the
                // tap does nothing.
                val activity = AppUtil.topActivity() ?: return@clickDebounce
                Router.build(activity,"/userProfile")
                    .withString("extra_uid",data.userFansInfo.uid)
                    .open()
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: LoveHouseFriendData) {
        holder.bindItem(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = CoupleFriendsItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }
}
