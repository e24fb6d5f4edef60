/*
 * Shows a Texas Cowboy lottery win in a headline banner. It follows the same path as the other
 * banners: bindData filters on the Texas Cowboy URI and passes the LotteryRewardNotify to
 * showReward, which returns early on null. showReward shifts the left content and the button off
 * centre and hides the right icon. It sets the button text and builds a description from the coin
 * amount and the game's name, with the amount tinted. The button then reports the Texas Cowboy
 * type to the headline listener.
 */
package com.lanlatix.weparty.headline.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.room.notify.GlobalCalveTorNotify
import app.room.notify.LotteryRewardNotify
import app.util.resource.ResourceUtil
import activity.setInvisible
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.weparty.headline.R
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import headline.databinding.CommonGlobalHeadlineBinding
import com.lanlatix.weparty.R as commonR

class TexasCowboyGlobalHeadline @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseHeadlineView(context, attrs, defStyleAttr) {

    private val binding = CommonGlobalHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindData(notify: GlobalCalveTorNotify) {
        if (notify.broadcastUri == RoomNotifyType.TEXAS_COWBOY_NOTIFY.uri) {
            showReward(notify.lotteryRewardNotify)
        }
    }

    private fun showReward(reward: LotteryRewardNotify?) {
        reward ?: return
        playEffectBackground()

        // A horizontal bias of 0.5 would centre the view between its horizontal constraints. 0.54
        // moves both the content block and the button slightly off centre, by the same amount so
        // they stay aligned.
        binding.clLeftContent.updateLayoutParams<ConstraintLayout.LayoutParams> {
            this.horizontalBias = 0.54f
        }
        binding.btnPlay.updateLayoutParams<ConstraintLayout.LayoutParams> {
            this.horizontalBias = 0.54f
        }

        binding.ivAvatar.setImageUrl(reward.rewardUidImgUrl)
        // The raw user name is shown here, not the getDisplayName result used by the Teen Patti
        // banner.
        binding.tvName.text = reward.rewardUidName
        binding.ivRightIcon.setInvisible()
        binding.btnPlay.text = ResourceUtil.getString(R.string.headline_go)
        val rewardCoin = reward.rewardCoin.toString()
        // The format receives the coin amount first and the localized game name second. The
        // placement of each in the final text depends on the string resource.
        val rewardTipsFormat = ResourceUtil.getString(
            R.string.headline_win, rewardCoin,
            ResourceUtil.getString(commonR.string.common_texas_cowboy)
        )
        val spannable = SpannableStringBuilder(rewardTipsFormat)
        // Only the first occurrence of the amount is tinted. For coin 300 and "won 300 in ...",
        // the span runs from 4 to 7.
        val rewardCoinIndex = rewardTipsFormat.indexOf(rewardCoin)
        spannable.setBuilderSpanSafe(
            ForegroundColorSpan(ResourceUtil.getColorByRes(commonR.color.color_FFFFEF29)),
            rewardCoinIndex, rewardCoinIndex + rewardCoin.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.tvDesc.text = spannable
        // A plain View click listener replaces any earlier one, and the second argument is always
        // null.
        binding.btnPlay.setOnClickListener {
            headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.TEXAS_COWBOY_NOTIFY, null)
        }
    }

    private fun playEffectBackground() {
        val fileName = "headline_texas_cowboy.tcmp4"
        binding.effectBg.loadAssetPath(assetName = fileName)
    }
}
