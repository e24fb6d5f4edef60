/*
 * A ConstraintLayout row that inflates ChatUserInfoBinding into itself and fills it from user
 * data: avatar, name, official icon, level, SVIP label, new and merchant labels, room role icon,
 * room level, medals and marks. Most setters drive their own views independently. However,
 * setUserInfo can hide the mark row that setMarks controls, so call order matters there. The
 * avatar and the name both forward taps to one replaceable click lambda.
 */
package com.lanlatix.weparty.room.chat.view

import activity.setGone as gone
import activity.setVisible as visible
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.rank.data.MarkItem
import com.lanlatix.weparty.module.room.data.MemberRoomRole
import app.room.binding.ChatUserInfoBinding
import medal.view.MedalDisplayConfig
import app.level.dashboard.RoomMemberInfo
import level.medal.SvipUtils

class ChatMemberInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * 头像点击事件。
     */
    private var avatarClick: (() -> Unit)? = null

    fun setAvatarClick(click: (() -> Unit)?) {
        avatarClick = click
    }

    /**
     * Property initializers and init blocks run in declaration order, so binding must be declared
     * before the init block that uses it.
     */
    val binding = ChatUserInfoBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The listeners read avatarClick when tapped, so a later setAvatarClick takes effect
        // without rebinding.
        binding.avatar.setOnClickListener { avatarClick?.invoke() }
        binding.nameView.setOnClickListener { avatarClick?.invoke() }
    }

    fun setMedals(list: List<MedalDisplayConfig>?) {
        // A null or empty list hides the medal row with gone, so it takes no space.
        if (!list.isNullOrEmpty()) {
            binding.medalProfile.visible()
            binding.medalProfile.setMedals(list)
        } else {
            binding.medalProfile.gone()
        }
    }

    /**
     * 设置用户信息。
     */
    fun setUserInfo(userInfo: UserInfo?) {
        // 更新头像和名字
        if (userInfo == null) {
            // A null user resets the avatar, name, official icon, level and SVIP label to
            // defaults, so a reused view shows no stale data.
            binding.avatar.setActualImageResource(R.drawable.common_default_avatar_ic)
            binding.nameView.setName("")
            binding.officialIcon.visibility = GONE
            binding.levelView.setLevel(0)
            binding.svipLevelView.gone()
        } else {
            binding.avatar.setImageUrl(userInfo.url)
            binding.nameView.setDisplayNameWithColor(userInfo)
            binding.officialIcon.visibility = if (userInfo.isOfficial()) VISIBLE else GONE
            binding.levelView.setLevel(userInfo.level)
            SvipUtils.showSvipLabel(userInfo.sVipLevel, binding.svipLevelView)
            // Only an empty, non-null tag list hides the marks here. Null tags or a non-empty list
            // leave the mark row as setMarks left it, and a later setMarks call can show it again.
            if (userInfo.tagIds?.isEmpty() == true) {
                binding.markProfile.gone()
            }
        }

        val myInfo = ProfileModule.getCurrentUserInfo()
        // The new tag shows only when both the current user and this user have showNewTag true; a
        // null on either side hides it.
        if (myInfo?.showNewTag == true && userInfo?.showNewTag == true) {
            binding.newText.visibility = VISIBLE
        } else {
            binding.newText.visibility = GONE
        }

        // A null user, or a currencySeller that is false or null, hides the merchant label.
        if (userInfo?.currencySeller == true) {
            binding.merchantLabel.visibility = VISIBLE
        } else {
            binding.merchantLabel.visibility = GONE
        }
    }

    fun setRoomMember(roomMemberInfo: RoomMemberInfo?) {
        binding.roomLevelLabelView.setRoomMemberInfo(roomMemberInfo)
    }

    /**
     * 设置房间角色
     */
    fun setRoomRole(role: MemberRoomRole) {
        // Only OWNER and ADMIN show an icon, each with its own drawable; UNKNOWN and AUDIENCE hide
        // it.
        when (role) {
            MemberRoomRole.UNKNOWN -> binding.roomAdminIcon.gone()
            MemberRoomRole.OWNER -> {
                binding.roomAdminIcon.visible()
                binding.roomAdminIcon.setImageResource(com.lanlatix.weparty.room.R.drawable.room_owner_label_ic)
            }

            MemberRoomRole.ADMIN -> {
                binding.roomAdminIcon.visible()
                binding.roomAdminIcon.setImageResource(com.lanlatix.weparty.room.R.drawable.room_admin_label_ic)
            }

            MemberRoomRole.AUDIENCE -> {
                binding.roomAdminIcon.gone()
            }
        }
    }

    /**
     * 设置标签
     */
    fun setMarks(list: List<MarkItem>?) {
        // A list of five marks shows only its first three; a null or empty list hides the row.
        if (!list.isNullOrEmpty()) {
            binding.markProfile.setMarks(list.take(3), true)
            binding.markProfile.visible()
        } else {
            binding.markProfile.gone()
        }
    }
}
