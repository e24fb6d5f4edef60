/*
 * Shows a global headline banner for Russian-roulette lottery rewards. bindData forwards only
 * RUSSIAN_ROULETTE_NOTIFY broadcasts to bindRussianRoulette. That method reuses the shared common
 * headline layout and adjusts it for this game: it shifts two views horizontally, hides the right
 * icon, relabels the button, and highlights the coin amount in the description. The button reports
 * the notify type to headlineOpListener with no extras.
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
import app.room.notify.GlobalCalveTorNotify
import app.room.notify.LotteryRewardNotify
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.weparty.headline.R
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import headline.databinding.CommonGlobalHeadlineBinding

class RussianRouletteGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseHeadlineView(context, attrs, defStyleAttr) {
    private val binding: CommonGlobalHeadlineBinding = CommonGlobalHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindData(notify: GlobalCalveTorNotify) {
        if (notify.broadcastUri == RoomNotifyType.RUSSIAN_ROULETTE_NOTIFY.uri) {
            bindRussianRoulette(notify.lotteryRewardNotify)
        }
    }

    private fun playBgEffect() {
        binding.effectBg.playAsset("headline_russian_roulette.tcmp4")
    }

    private fun bindRussianRoulette(notify: LotteryRewardNotify?) {
        // A null reward returns before the effect plays or any layout change is made.
        notify ?: return
        playBgEffect()

        // The horizontal bias of both the left content and the button is set to 0.54. Because
        // these layout params live on this view's own inflated layout, the change applies only to
        // this banner.
        binding.clLeftContent.updateLayoutParams<ConstraintLayout.LayoutParams> {
            horizontalBias = 0.54f
        }
        binding.btnPlay.updateLayoutParams<ConstraintLayout.LayoutParams> {
            horizontalBias = 0.54f
        }

        binding.ivAvatar.setImageUrl(notify.rewardUidImgUrl)
        // The raw reward name is set as plain text, without the coloured display-name call used by
        // the red-packet banner.
        binding.tvName.text = notify.rewardUidName
        binding.ivRightIcon.setInvisible()
        binding.btnPlay.text = ResourceUtil.getString(R.string.headline_go)
        // As in the rocket-crush banner, the span covers the first place where the amount string
        // appears in the formatted text. For example, 1200 gives a span of length 4 starting at
        // that index.
        val num = notify.rewardCoin.toString()
        val descStr = ResourceUtil.getString(R.string.headline_russian_roulette, num)
        val desc = SpannableStringBuilder(descStr)
        val startIndex = descStr.indexOf(num)
        desc.setBuilderSpanSafe(ForegroundColorSpan(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFEF29)), startIndex, startIndex + num.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvDesc.text = desc

        // Each bind replaces the listener, and the tap does nothing while headlineOpListener is
        // null.
        binding.btnPlay.setOnClickListener {
            headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.RUSSIAN_ROULETTE_NOTIFY, null)
        }
    }
}
