/*
 * Shows a sports lottery win in a headline banner. bindData requires both the UEFA reward URI and
 * a non-null lottery payload before calling updateUI. updateUI first picks an effect asset from
 * the reward type and sports type through playEffect. It then applies the same off-centre layout
 * as the Texas banner and chooses title and tips strings according to whether the reward is a
 * lucky bonus. In the tips it tints both the winner's name and the coin amount, and the button
 * reports the UEFA type to the listener.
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
import com.lanlatix.frame.util.DensityUtil
import app.util.click.setClickListener as clickOnce
import com.lanlatix.weparty.headline.R
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.room.data.LotteryRewardType
import com.lanlatix.weparty.module.room.data.LuckySportsType
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import headline.databinding.CommonGlobalHeadlineBinding
import com.lanlatix.weparty.R as commonR

class UefaGlobalHeadline @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): BaseHeadlineView(context, attrs, defStyleAttr) {

    private val binding = CommonGlobalHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindData(notify: GlobalCalveTorNotify) {
        val lotteryNotify = notify.lotteryRewardNotify
        if (notify.broadcastUri == RoomNotifyType.UEFA_REWARD_NOTIFY.uri && lotteryNotify != null) {
            updateUI(lotteryNotify)
        }
    }

    /**
     * Returns true only when type equals LuckySportsType.CRICKET.type. playEffect makes the same
     * comparison inline.
     */
    fun isCricket(type: Int): Boolean {
        return type == LuckySportsType.CRICKET.type
    }

    fun playEffect(rewardType: Int, sportsType: Int) {
        // The sport prefix comes first: "ipl" for cricket and "uefa" for every other sports type.
        var uefaType = if (sportsType == LuckySportsType.CRICKET.type) "ipl" else "uefa"
        // A COMMON reward for cricket gives "ipl_without". A LUCKY_BONUS reward keeps the prefix
        // as it is. Any other reward type drops the sport and yields "uefa_without", even for
        // cricket.
        when (rewardType) {
            LotteryRewardType.COMMON.type -> uefaType += "_without"
            LotteryRewardType.LUCKY_BONUS.type -> {}
            // unknown reward types fall back to the plain uefa effect
            else -> uefaType = "uefa_without"
        }
        // For example, a non-cricket lucky bonus builds "headline_uefa_glod".
        val assetName = buildString {
            append("headline_")
            append(uefaType)
            append("_glod")
            // In RTL layouts the suffix selects a mirrored asset, e.g.
            // "headline_ipl_without_glod_rtl".
            if (DensityUtil.isRtl()) {
                append("_rtl")
            }
        }
        // The extension is added only here, so assetName itself never carries ".tcmp4".
        binding.effectBg.loadAssetPath(assetName = "$assetName.tcmp4")
    }

    private fun updateUI(reward: LotteryRewardNotify) {
        // 播放动效
        playEffect(reward.rewardType, reward.luckySportsType)

        binding.clLeftContent.updateLayoutParams<ConstraintLayout.LayoutParams> {
            this.horizontalBias = 0.54f
        }
        binding.btnPlay.updateLayoutParams<ConstraintLayout.LayoutParams> {
            this.horizontalBias = 0.54f
        }

        binding.ivAvatar.setImageUrl(reward.rewardUidDisplayUrl)
        // tvName holds a title chosen by reward type, not the user's name. The name appears inside
        // the tips text instead.
        binding.tvName.text = ResourceUtil.getString(if (reward.rewardType == LotteryRewardType.LUCKY_BONUS.type) R.string.headline_uefa_luck_bonus_title else R.string.headline_uefa_coins_title)
        // The title colour is set to white explicitly.
        binding.tvName.setTextColor(ResourceUtil.getColorByRes(commonR.color.white))
        binding.ivRightIcon.setInvisible()
        binding.btnPlay.text = ResourceUtil.getString(R.string.headline_go)
        val rewardCoin = reward.rewardCoin.toString()
        // The user name is the first format argument and the coin amount the second. The same
        // order applies to both the lucky bonus and coins strings.
        val rewardTipsFormat = ResourceUtil.getString(
            if (reward.rewardType == LotteryRewardType.LUCKY_BONUS.type) R.string.headline_uefa_luck_bonus_tips else R.string.headline_uefa_coins_tips,
            reward.rewardUidName, rewardCoin
        )
        val spannable = SpannableStringBuilder(rewardTipsFormat)
        // This finds the first occurrence of the name. With an empty name, indexOf returns 0 and
        // the span range is empty.
        val userNameIndex = rewardTipsFormat.indexOf(reward.rewardUidName)
        spannable.setBuilderSpanSafe(
            ForegroundColorSpan(ResourceUtil.getColorByRes(commonR.color.color_FFFFEF29)),
            userNameIndex, userNameIndex + reward.rewardUidName.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The amount is also searched from the start of the whole text. For name "Sam", coin 500
        // and "Sam won 500", the name spans 0 to 3 and the coin spans 8 to 11.
        val rewardCoinIndex = rewardTipsFormat.indexOf(rewardCoin)
        spannable.setBuilderSpanSafe(
            ForegroundColorSpan(ResourceUtil.getColorByRes(commonR.color.color_FFFFEF29)),
            rewardCoinIndex, rewardCoinIndex + rewardCoin.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.tvDesc.text = spannable
        // The click is set through the imported setClickListener extension under the alias
        // clickOnce, not the plain View listener that the other banners use.
        binding.btnPlay.clickOnce {
            headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.UEFA_REWARD_NOTIFY, null)
        }
    }
}
