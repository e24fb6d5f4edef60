/*
 * Shows a chat member's avatar, official badge, level and VIP medal from a UserInfo. It inflates
 * its own layout into itself and passes avatar taps to a callback that can be set at any time.
 */
package com.lanlatix.weparty.room.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.profile.data.UserInfo
import app.room.binding.ChatUserSimpleInfoBinding
import level.medal.bindVipMedal

class ChatMemberSimpleInfoView(context: Context, attr: AttributeSet?) : ConstraintLayout(context, attr) {

    /**
     * Read when the avatar is tapped, so it can be set or replaced after construction; while it is
     * null, taps do nothing.
     */
    private var avatarClick: (() -> Unit)? = null

    fun setAvatarClick(click: (() -> Unit)?) {
        avatarClick = click
    }

    val binding = ChatUserSimpleInfoBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.avatar.setOnClickListener { avatarClick?.invoke() }
    }

    /**
     * A null user resets every view to its default: placeholder avatar, hidden official badge,
     * level 0, and VIP level 0 for the medal.
     */
    fun bindUserInfo(userInfo: UserInfo?) {
        if (userInfo == null) {
            binding.avatar.setActualImageResource(R.drawable.common_default_avatar_ic)
            binding.ivOfficial.visibility = GONE
            binding.levelView.setLevel(0)
        } else {
            binding.avatar.setImageUrl(userInfo.url)
            binding.ivOfficial.visibility = if (userInfo.isOfficial()) VISIBLE else GONE
            binding.levelView.setLevel(userInfo.level)
        }
        bindVipMedal(userInfo?.vipLevel ?: 0, binding.ivVipMedal)
    }
}
