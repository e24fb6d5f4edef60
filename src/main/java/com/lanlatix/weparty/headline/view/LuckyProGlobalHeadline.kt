/*
 * Shows a lucky-pro winner banner for notices whose uri is NEW_GREEDY_PRO_REWARD_NOTIFY; bindData
 * passes their lotteryRewardNotify to showWinner. showWinner plays the lucky-pro background
 * animation, sets avatar and display name, formats the lucky-pro win string with the coin amount
 * colored, and makes the play button report NEW_GREEDY_PRO_REWARD_NOTIFY to headlineOpListener.
 */
package com.lanlatix.weparty.headline.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.weparty.headline.R
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import headline.databinding.LotteryLuckyProHeadlineBinding
import app.util.resource.ResourceUtil
import app.room.notify.GlobalCalveTorNotify
import app.room.notify.LotteryRewardNotify

class LuckyProGlobalHeadline @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseHeadlineView(context, attrs, defStyleAttr) {

    /**
     * Inflating during construction and attaching to this view means every binding field exists
     * before bindData is called.
     */
    private val binding =
        LotteryLuckyProHeadlineBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Member extension with this class as receiver, used like a plain private method; each call
     * starts the animation on effectBg again.
     */
    private fun LuckyProGlobalHeadline.playBackgroundEffect() {
        binding.effectBg.playAsset(
            "headline_lucky_pro_global.tcmp4"
        )
    }

    private fun LuckyProGlobalHeadline.showWinner(data: LotteryRewardNotify?) {
        // Without reward data the view is left untouched, including any earlier click handler on
        // the button.
        if (data == null) return
        binding.apply {
            playBackgroundEffect()
            ivAvatar.setImageUrl(data.rewardUidImgUrl)
            tvName.text = UserNameTextView.getDisplayName(data.rewardUid, data.rewardUidName)
            val winCoinText = data.rewardCoin.toString()
            val descText = ResourceUtil.getString(R.string.headline_lucky_pro_win, winCoinText)
            val builder = SpannableStringBuilder(descText)
            // Highlight the win amount inside the description
            val start = descText.indexOf(winCoinText)
            // With a description reading "Got 120 coins", start is 4 and the span ends at 7;
            // SPAN_INCLUSIVE_EXCLUSIVE colors text later inserted at the start but not at the end.
            builder.setBuilderSpanSafe(
                ForegroundColorSpan(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFEF29)),
                start,
                winCoinText.length + start,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            tvDesc.text = builder
            // Replaces any earlier handler, so only the latest bound notice drives the click.
            btnPlay.setOnClickListener {
                headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.NEW_GREEDY_PRO_REWARD_NOTIFY, null)
            }
        }
    }

    /**
     * Other uris are ignored, so an unrelated notice leaves the view as it was.
     */
    override fun bindData(notify: GlobalCalveTorNotify) {
        if (
            notify.broadcastUri == RoomNotifyType.NEW_GREEDY_PRO_REWARD_NOTIFY.uri
        ) {
            showWinner(notify.lotteryRewardNotify)
        }
    }
}
