/*
 * Shows up to four overlapping avatars of online audience members beside a member count. The four
 * AvatarViews are created once at construction and start hidden. bindUsers shows one avatar per
 * user in list order, storing the member data as the view's tag, and hides the rest. Taps read the
 * uid back from that tag and go to the listener from setOnUserClickListener. The count is set
 * separately through setOnlineCount and is not tied to the list size.
 */
package com.lanlatix.weparty.room.luckygame.view

import activity.setGone as gone
import activity.intToInt as intToDP
import activity.setVisible as visible
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.binding.RoomOnlineUsersBinding
import com.lanlatix.weparty.commonui.imageview.AvatarView
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.member.manager.OnlineAudienceMemberData

/**
 * 房间在线人数View
 * 显示在线用户头像列表(最多4个)和总人数
 */
class RoomOnlineUsersView @JvmOverloads constructor(
    context: Context,
    atts: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, atts, defStyle) {
    private val binding = RoomOnlineUsersBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Avatar views in display order, always four once construction finishes.
     */
    private val avatarViews = mutableListOf<AvatarView>()

    private var onUserClickListener: ((Long) -> Unit)? = null

    init {
        createAvatarViews()
    }

    /**
     * 创建头像View列表
     */
    private fun createAvatarViews() {
        binding.usersAvatars.removeAllViews()
        avatarViews.clear()

        // 创建4个头像位置
        for (i in 0 until 4) {
            val userAvatarView = AvatarView(context)
            userAvatarView.setOnClickListener {
                // Hidden avatars have a null tag, so a tap without data or without a listener does
                // nothing.
                val uid = (it.tag as? OnlineAudienceMemberData)?.uid ?: return@setOnClickListener
                onUserClickListener?.invoke(uid)
            }
            userAvatarView.gone()

            val params = LinearLayoutCompat.LayoutParams(20.intToDP(), 20.intToDP())
            if (i > 0) {
                // Each avatar after the first is pulled 8 dp toward the start over its neighbor,
                // so four 20 dp avatars span 56 dp.
                params.marginStart = (-8).intToDP() // 重叠显示
            }
            binding.usersAvatars.addView(userAvatarView, params)
            avatarViews.add(userAvatarView)
        }
    }

    /**
     * 设置在线人数
     */
    fun setOnlineCount(count: Long) {
        // The count text is capped: 100 shows "99+" while 99 shows "99".
        binding.userCountText.text = if (count > 99) "99+" else count.toString()
    }

    /**
     * 绑定在线用户列表
     * @param users 用户列表
     */
    fun bindUsers(users: List<OnlineAudienceMemberData>) {
        // An empty list hides every avatar and drops its tag, so stale users can no longer be
        // tapped.
        if (users.isEmpty()) {
            avatarViews.forEach {
                it.tag = null
                it.gone()
            }
            return
        }

        // Users beyond four are ignored; with two users, avatars 2 and 3 are hidden and lose their
        // tags.
        val displayUsers = users.take(4)
        // 直接遍历 avatarViews，使用 getOrNull 判断索引是否存在
        avatarViews.forEachIndexed { index, avatarView ->
            val user = displayUsers.getOrNull(index)
            if (user == null) {
                avatarView.tag = null
                avatarView.gone()
            } else {
                avatarView.visible()
                avatarView.setImageUrl(user.url)
                avatarView.tag = user
            }
        }
    }

    /**
     * 设置点击监听
     */
    fun setOnUserClickListener(listener: (Long) -> Unit) {
        onUserClickListener = listener
    }
}
