/*
 * Shows a global headline banner for rocket-crush lottery rewards. bindData passes only broadcasts
 * with the ROCKET_CRUSH_NOTIFY uri to bindRocketCrush. bindRocketCrush plays the background asset,
 * shows the winner's avatar and display name, and formats the win text with the coin amount
 * highlighted. Its button tells headlineOpListener the notify type and passes no extras.
 */
package com.lanlatix.weparty.headline.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import app.room.notify.GlobalCalveTorNotify
import app.room.notify.LotteryRewardNotify
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.weparty.headline.R
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import headline.databinding.RocketCrushHeadlineBinding

class RocketCrushGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseHeadlineView(context, attrs, defStyleAttr) {
    /**
     * The layout is inflated and attached to this view during construction.
     */
    private val binding: RocketCrushHeadlineBinding = RocketCrushHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindData(notify: GlobalCalveTorNotify) {
        if (notify.broadcastUri == RoomNotifyType.ROCKET_CRUSH_NOTIFY.uri) {
            bindRocketCrush(notify.lotteryRewardNotify)
        }
    }

    private fun bindRocketCrush(notify: LotteryRewardNotify?) {
        // A null reward leaves the banner untouched, and no effect is played.
        notify ?: return
        binding.effectBg.playAsset("headline_rocket_crush_global.tcmp4")
        binding.ivAvatar.setImageUrl(notify.rewardUidImgUrl)
        binding.tvNickname.text = UserNameTextView.getDisplayName(notify.rewardUid, notify.rewardUidName)
        // The amount string is used both as the format argument and as the search key, so the span
        // lands on the inserted number. For example, a rewardCoin of 500 gives "500", and the span
        // runs from its index to that index plus 3.
        val num = notify.rewardCoin.toString()
        val descStr = ResourceUtil.getString(R.string.headline_rocket_crush_win, num)
        val desc = SpannableStringBuilder(descStr)
        val startIndex = descStr.indexOf(num)
        // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the start of the number take the colour,
        // while text appended after it does not.
        desc.setBuilderSpanSafe(ForegroundColorSpan(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFEF29)), startIndex, startIndex + num.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvDesc.text = desc

        binding.btnPlay.setOnClickListener {
            headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.ROCKET_CRUSH_NOTIFY, null)
        }
    }

    companion object {
    }
}
