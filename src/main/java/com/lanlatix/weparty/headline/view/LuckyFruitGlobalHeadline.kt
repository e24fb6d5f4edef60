/*
 * Shows a lucky-fruit winner banner: bindData accepts a notice whose uri is LuckyFruit or
 * NEW_GREEDY_PRO_REWARD_NOTIFY and hands its lotteryRewardNotify to showWinner. showWinner starts
 * the background animation, fills avatar and display name, builds the description from a string
 * resource with the coin amount colored, and wires the play button to headlineOpListener.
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
import headline.databinding.LotteryCommonHeadlineBinding
import app.util.resource.ResourceUtil
import app.room.notify.GlobalCalveTorNotify
import app.room.notify.LotteryRewardNotify

class LuckyFruitGlobalHeadline @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseHeadlineView(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true during construction, so the layout is already a child of
     * this view before bindData runs.
     */
    private val binding =
        LotteryCommonHeadlineBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * A member extension on its own class, so it is called like an ordinary method; the animation
     * restarts on effectBg each time a winner is shown.
     */
    private fun LuckyFruitGlobalHeadline.playBackgroundEffect() {
        binding.effectBg.playAsset(
            "headline_lucky_fruit_global.tcmp4"
        )
    }

    private fun LuckyFruitGlobalHeadline.showWinner(data: LotteryRewardNotify?) {
        // A null reward changes nothing: no animation, and the button keeps whatever click handler
        // it already had.
        if (data == null) return
        binding.apply {
            playBackgroundEffect()
            ivAvatar.setImageUrl(data.rewardUidImgUrl)
            tvName.text = UserNameTextView.getDisplayName(data.rewardUid, data.rewardUidName)
            val winCoinText = data.rewardCoin.toString()
            val descText = ResourceUtil.getString(R.string.headline_lucky_fruit_win, winCoinText)
            val builder = SpannableStringBuilder(descText)
            // Highlight the win amount inside the description
            val start = descText.indexOf(winCoinText)
            // For a description rendering as "Won 5000 coins", start is 4 and the end is 8,
            // covering "5000"; if the amount is absent, indexOf gives -1 and that range goes to
            // setBuilderSpanSafe as is.
            builder.setBuilderSpanSafe(
                ForegroundColorSpan(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFEF29)),
                start,
                winCoinText.length + start,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Assigning the builder rather than a plain String keeps the color span.
            tvDesc.text = builder
            btnPlay.setOnClickListener {
                // Reports LuckyFruit even when the notice arrived with the
                // NEW_GREEDY_PRO_REWARD_NOTIFY uri.
                headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.LuckyFruit, null)
            }
        }
    }

    /**
     * Notices with any other uri are ignored and the view keeps its current content.
     */
    override fun bindData(notify: GlobalCalveTorNotify) {
        if (notify.broadcastUri == RoomNotifyType.LuckyFruit.uri ||
            notify.broadcastUri == RoomNotifyType.NEW_GREEDY_PRO_REWARD_NOTIFY.uri
        ) {
            showWinner(notify.lotteryRewardNotify)
        }
    }
}
