/*
 * Renders a global banner for a dragon-tiger fight reward. bindData passes only the matching
 * broadcast URI to showFightReward. That method plays a bundled effect, shifts the content and
 * button bias, and fills in the winner's avatar and name. It then builds a description with the
 * coin amount in a highlight colour and makes the button report clicks to headlineOpListener.
 */
package com.lanlatix.weparty.headline.view

import activity.setInvisible
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.lanlatix.frame.ext.setBuilderSpanSafe
import app.util.click.setClickListener as clickThrottledMin
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import headline.databinding.CommonGlobalHeadlineBinding
import app.room.notify.DragonTigerFightRewardNotify
import app.room.notify.GlobalCalveTorNotify
import app.util.resource.ResourceUtil.getColorByRes
import app.util.resource.ResourceUtil.getString

class DragonTigerGlobalHeadline : BaseHeadlineView {
    private val binding = CommonGlobalHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle)

    override fun bindData(data: GlobalCalveTorNotify) {
        // Any other broadcastUri matches no branch, so the view keeps whatever it showed before.
        when (data.broadcastUri) {
            RoomNotifyType.DRAGON_TIGER_FIGHT_REWARD_NOTIFY.uri -> showFightReward(data.dragonTigerFightRewardNotify)
        }
    }

    fun showFightReward(info: DragonTigerFightRewardNotify?) {
        // A null payload returns before any view is touched, leaving the previous content in
        // place.
        info ?: return

        binding.effectBg.playAsset("headline_dragon_tiger_fight_global.tcmp4")
        // clLeftContent and btnPlay get the same 0.54 bias, which moves both slightly right of
        // centre together; changing only one would misalign them.
        binding.clLeftContent.updateLayoutParams<ConstraintLayout.LayoutParams> {
            horizontalBias = 0.54f
        }
        binding.btnPlay.updateLayoutParams<ConstraintLayout.LayoutParams> {
            horizontalBias = 0.54f
        }

        // 头像
        binding.ivAvatar.setImageUrl(info.rewardUidImgUrl)
        binding.tvName.text = info.rewardUidName
        binding.ivRightIcon.setInvisible()
        binding.btnPlay.text = getString(com.lanlatix.weparty.headline.R.string.headline_go)

        val builder = SpannableStringBuilder()
        val rewardCoinStr = info.rewardCoin.toString()
        val rewardStr = getString(
            com.lanlatix.weparty.headline.R.string.headline_win,
            rewardCoinStr,
            getString(R.string.common_dragon_tiger_fight)
        )
        builder.append(rewardStr)
        // 高亮
        val rewardCoinStrIndex = rewardStr.indexOf(rewardCoinStr)
        builder.setBuilderSpanSafe(
            ForegroundColorSpan(getColorByRes(R.color.color_FFFFEF29)),
            rewardCoinStrIndex,
            rewardCoinStrIndex + rewardCoinStr.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.tvDesc.text = builder

        // 去查看
        binding.btnPlay.clickThrottledMin {
            // The click passes only the notify type and a null Bundle, so the listener gets no
            // room id or other extras from this banner.
            headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.DRAGON_TIGER_FIGHT_REWARD_NOTIFY, null)
        }
    }
}
