/*
 * Shows the global headline for another user's level-up, and bindData passes levelUpOtherNotify on
 * only for the LEVEL_UP_NOTIFY uri. bindBroadcast builds a description in which a placeholder
 * token carries an inline avatar span for the other user and the level label carries a color span.
 * It then makes the effect view visible and plays its asset. The button text is set on each bind
 * before its click is routed to headlineOpListener.
 */
package com.lanlatix.weparty.headline.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import app.room.notify.GlobalCalveTorNotify
import app.room.notify.LevelUpOtherNotify
import app.span.AvatarSpan
import app.util.resource.ResourceUtil
import activity.intToInt
import activity.setVisible
import com.lanlatix.frame.ext.setSpanOnText
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import headline.databinding.LevelUpOtherHeadlineBinding

class LevelUpOtherGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseHeadlineView(context, attrs, defStyleAttr) {

    private val binding = LevelUpOtherHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindData(notify: GlobalCalveTorNotify) {
        if (notify.broadcastUri == RoomNotifyType.LEVEL_UP_NOTIFY.uri) {
            bindBroadcast(notify.levelUpOtherNotify)
        }
    }

    fun bindBroadcast(broadcast: LevelUpOtherNotify?) {
        if (broadcast == null) return
        binding.apply {
            ivAvatar.setImageUrl(broadcast.avatar)
            tvName.text = UserNameTextView.getDisplayName(broadcast.uid, broadcast.name)
            // For example, level 12 gives "LV12", which is used both as a format argument and as
            // the text to color.
            val level = "LV${broadcast.level}"
            // The first argument is empty. The second puts the literal [otherAvatar] token before
            // the other user's name, so the avatar span has text to sit on.
            val desc = ResourceUtil.getString(R.string.common_upgrade_other_desc, "", " [otherAvatar] ${broadcast.otherName}", level)
            val spannableStr = SpannableStringBuilder(desc)
            // An empty otherAvatar falls back to a default image path, turned into a full URL
            // through the app's ossService.
            val otherAvatarUrl = if (broadcast.otherAvatar.isEmpty()) {
                App.instance.ossService.getFullUrl("/audit/avatar_default.png")
            } else {
                broadcast.otherAvatar
            }
            // Size and border width go through intToInt, and the border uses the same color
            // resource as the level span.
            val avatarSpan = AvatarSpan.Builder(otherAvatarUrl)
                .setSize(21.intToInt(), 21.intToInt())
                .setBorder(1.intToInt(), ResourceUtil.getColorByRes(R.color.color_FFE9BD68))
                .build()
            spannableStr.setSpanOnText(avatarSpan, "[otherAvatar]")
            spannableStr.setSpanOnText(ForegroundColorSpan(ResourceUtil.getColorByRes(R.color.color_FFE9BD68)), level)
            tvDesc.text = spannableStr
            btnPlay.text = ResourceUtil.getString(com.lanlatix.weparty.headline.R.string.headline_go)
            btnPlay.setOnClickListener {
                headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.LEVEL_UP_NOTIFY, null)
            }
            effectBg.setVisible()
            effectBg.playAsset("headline_upgrade_other_level.tcmp4")
        }
    }
}
