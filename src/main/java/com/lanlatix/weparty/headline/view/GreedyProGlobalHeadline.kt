/*
 * Draws a global headline for a pro greedy lottery win using the common lottery layout. bindData
 * filters on the pro uri and hands the LotteryRewardNotify to the private bindHeadline.
 * bindHeadline plays a single background asset with no RTL variant, then fills the avatar, display
 * name and highlighted coin amount. It sets a fixed right icon and makes the button report
 * GREEDY_PRO_NOTIFY to headlineOpListener.
 */
package com.lanlatix.weparty.headline.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.weparty.headline.R
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import headline.databinding.LotteryCommonHeadlineBinding
import app.room.notify.GlobalCalveTorNotify
import app.room.notify.LotteryRewardNotify
import app.util.resource.ResourceUtil

class GreedyProGlobalHeadline @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseHeadlineView(context, attrs, defStyleAttr) {

    private val binding = LotteryCommonHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The same asset is played in either layout direction.
     */
    private fun playEffectBg() {
        binding.effectBg.playAsset("headline_greedy_pro_bg.tcmp4")
    }

    /**
     * Returns early on null, so a broadcast without a lottery payload leaves the previous content
     * shown.
     */
    private fun bindHeadline(greedyBoxRewardNotify: LotteryRewardNotify?) {
        if (greedyBoxRewardNotify == null) return

        playEffectBg()
        binding.ivAvatar.setImageUrl(greedyBoxRewardNotify.rewardUidImgUrl)
        binding.tvName.text = UserNameTextView.getDisplayName(greedyBoxRewardNotify.rewardUid, greedyBoxRewardNotify.rewardUidName)

        val amountText = greedyBoxRewardNotify.rewardCoin.toString()
        val descText = ResourceUtil.getString(R.string.headline_greedy_pro, amountText)
        val sStyle = SpannableStringBuilder(descText)
        // The highlight starts at the first occurrence of the coin digits in the formatted text.
        val startIndex = descText.indexOf(amountText)
        val color = ForegroundColorSpan(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFEF29))
        val endIndex = startIndex + amountText.length
        sStyle.setBuilderSpanSafe(color, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvDesc.text = sStyle

        // The icon is set on every bind, because no other code in this class sets it.
        binding.ivRightIcon.setImageResource(R.drawable.headline_greedy_pro_ic)
        binding.btnPlay.setOnClickListener { notifyRightBtnClick() }
    }

    override fun bindData(notify: GlobalCalveTorNotify) {
        if (notify.broadcastUri == RoomNotifyType.GREEDY_PRO_NOTIFY.uri) {
            bindHeadline(notify.lotteryRewardNotify)
        }
    }

    private fun notifyRightBtnClick() {
        // Nothing is reported while headlineOpListener is null.
        headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.GREEDY_PRO_NOTIFY, null)
    }
}
