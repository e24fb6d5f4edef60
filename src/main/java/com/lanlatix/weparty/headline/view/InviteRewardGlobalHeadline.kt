/*
 * Shows the invite-reward global headline. bindData forwards inviteRewardNotify only when
 * broadcastUri matches RoomNotifyType.InviteReward. bindBroadcast fills the avatar and name, then
 * builds a description in which the reward amount is colored by a span. Only the InviteUser type
 * gets description text; every other type gets an empty description.
 */
package com.lanlatix.weparty.headline.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import app.room.notify.GlobalCalveTorNotify
import app.room.notify.InviteRewardNotify
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.weparty.headline.R
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.module.room.data.InviteNotifyType
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import headline.databinding.InviteRewardGlobalHeadlineBinding

class InviteRewardGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseHeadlineView(context, attrs, defStyleAttr) {

    private val binding = InviteRewardGlobalHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindData(notify: GlobalCalveTorNotify) {
        if (notify.broadcastUri == RoomNotifyType.InviteReward.uri) {
            bindBroadcast(notify.inviteRewardNotify)
        }
    }

    fun bindBroadcast(broadcast: InviteRewardNotify?) {
        if (broadcast == null) return
        binding.apply {
            ivAvatar.setImageUrl(broadcast.rewardUidImgUrl)
            tvName.text = UserNameTextView.getDisplayName(broadcast.rewardUid, broadcast.rewardUidName)
            // The coin amount becomes a string once, so the same text feeds both the format
            // argument and the search for the span range.
            val reward = broadcast.rewardCoin.toString()
            // Only invite-user notifications have a description text
            val desc = when (InviteNotifyType.fromType(broadcast.type)) {
                InviteNotifyType.InviteUser -> ResourceUtil.getString(R.string.headline_invite_reward, reward)
                else -> ""
            }
            val spannableStr = SpannableStringBuilder(desc)
            // Finds the first place the amount appears in the formatted text. For example, desc
            // "Earned 500 coins" with reward "500" gives index 7 and a span from 7 up to 10. When
            // desc is empty, index is -1.
            val index = desc.indexOf(reward)
            spannableStr.setBuilderSpanSafe(ForegroundColorSpan(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFEF29)), index, index + reward.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            tvDesc.text = spannableStr
            btnPlay.setOnClickListener {
                headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.InviteReward, null)
            }
            // The effect asset starts after the text and click wiring, on every bind that passes
            // the null check.
            headBg.playAsset("headline_invite_reward_global.tcmp4")
        }
    }
}
