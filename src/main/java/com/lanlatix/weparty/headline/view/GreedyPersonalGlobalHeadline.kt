/*
 * Draws a global headline for a personal greedy reward using the lottery greedy layout. bindData
 * accepts only the personal reward uri and forwards the LotteryRewardNotify to the private
 * bindHeadline, which is the only way content gets set. bindHeadline plays a direction-specific
 * background and shows the avatar and raw name. It colors the coin amount in the description and
 * wires the button to report GREEDY_PERSONAL_REWARD_NOTIFY.
 */
package com.lanlatix.weparty.headline.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.headline.R
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import headline.databinding.LotteryGreedyHeadlineBinding
import app.room.notify.GlobalCalveTorNotify
import app.room.notify.LotteryRewardNotify
import app.util.resource.ResourceUtil

class GreedyPersonalGlobalHeadline @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseHeadlineView(context, attrs, defStyleAttr) {

    private val binding = LotteryGreedyHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A null notify leaves the views unchanged.
     */
    private fun bindHeadline(greedyBoxRewardNotify: LotteryRewardNotify?) {
        if (greedyBoxRewardNotify == null) return

        val rtl = if (DensityUtil.isRtl()) "_rtl" else ""
        // Under RTL the asset is "headline_greedy_personal_global_rtl.tcmp4"; otherwise it is the
        // same name without the suffix.
        binding.headBg.playAsset("headline_greedy_personal_global$rtl.tcmp4")

        binding.ivAvatar.setImageUrl(greedyBoxRewardNotify.rewardUidImgUrl)
        // The name is shown exactly as received, without going through
        // UserNameTextView.getDisplayName as the other headlines do.
        binding.tvName.text = greedyBoxRewardNotify.rewardUidName

        val amountText = greedyBoxRewardNotify.rewardCoin.toString()
        val descText = ResourceUtil.getString(R.string.headline_greedy_personal_win, amountText)
        val sStyle = SpannableStringBuilder(descText)
        // For rewardCoin 500, amountText is "500" and the span runs from its first index to that
        // index plus 3.
        val startIndex = descText.indexOf(amountText)
        val color = ForegroundColorSpan(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFEF29))
        val endIndex = startIndex + amountText.length
        sStyle.setBuilderSpanSafe(color, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvDesc.text = sStyle

        binding.btnPlay.setOnClickListener { notifyRightBtnClick() }
    }

    override fun bindData(notify: GlobalCalveTorNotify) {
        if (notify.broadcastUri == RoomNotifyType.GREEDY_PERSONAL_REWARD_NOTIFY.uri) {
            bindHeadline(notify.lotteryRewardNotify)
        }
    }

    private fun notifyRightBtnClick() {
        headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.GREEDY_PERSONAL_REWARD_NOTIFY, null)
    }
}
