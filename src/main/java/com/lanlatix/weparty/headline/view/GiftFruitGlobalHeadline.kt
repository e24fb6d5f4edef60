/*
 * Renders the global banner for a gift-lottery big win. bindData passes only the
 * GIFT_LOTTERY_BIG_REWARD_NOTIFY URI to showFruitInfo. That method loads a remote effect chosen by
 * layout direction and shows the winner's avatar and display name. It also shows a description
 * with the coin amount highlighted, the fruit icon and the odds. The button reports clicks
 * together with a Bundle holding the winner's room id and an entry-source tag.
 */
package com.lanlatix.weparty.headline.view

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.frame.oss.ossService
import com.lanlatix.frame.util.DensityUtil as DimensionUtils
import com.lanlatix.weparty.headline.R
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import com.lanlatix.weparty.room.data.JoinRoomFrom
import headline.databinding.GiftFruitGlobalHeadlineBinding
import app.room.notify.GiftFruitBigRewardNotify
import app.room.notify.GlobalCalveTorNotify
import app.util.resource.ResourceUtil.getColorByRes
import app.util.resource.ResourceUtil.getString

class GiftFruitGlobalHeadline : BaseHeadlineView {
    private val binding = GiftFruitGlobalHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0): super(context, attrs, defStyle)

    override fun bindData(data: GlobalCalveTorNotify) {
        // Other URIs match no branch and leave the view unchanged.
        when (data.broadcastUri) {
            RoomNotifyType.GIFT_LOTTERY_BIG_REWARD_NOTIFY.uri -> showFruitInfo(data.giftLotteryBigWinNotify)
        }
    }

    /**
     * Appends a direction-specific file name to the OSS full URL of the headline folder: RTL
     * layouts get the _rtl_v2 effect and all others the plain _v2 one.
     */
    fun getEffectUrl(): String {
        return if (DimensionUtils.isRtl()) {
            "${ossService().getFullUrl("/big_img/headline/")}headline_gift_fruit_global_rtl_v2.tcmp4"
        } else {
            "${ossService().getFullUrl("/big_img/headline/")}headline_gift_fruit_global_v2.tcmp4"
        }
    }

    fun showFruitInfo(headlineInfo: GiftFruitBigRewardNotify?) {
        // A null notify returns before the effect is loaded or any field is set.
        headlineInfo ?: return

        // Unlike the other banners, which call playAsset on a packaged file, this effect is
        // fetched by URL.
        binding.effectBg.loadUrl(getEffectUrl())


        binding.ivAvatar.setImageUrl(headlineInfo.rewardUserAvatar)
        // The display name is resolved from both uid and raw name, not from rewardUserName alone.
        binding.tvName.text = UserNameTextView.getDisplayName(headlineInfo.rewardUid, headlineInfo.rewardUserName)

        // 奖励文本
        val rewardCoins = headlineInfo.rewardCoins
        val rewardStr = rewardCoins.toString()
        val descStr = getString(R.string.headline_gift_fruit_win, rewardStr)
        val builder = SpannableStringBuilder()
        builder.append(descStr)
        // The span covers the first occurrence of the coin digits; for rewardCoins 300 in "won 300
        // coins", indices 4 to 7 are coloured.
        val rewardStrIndex = descStr.indexOf(rewardStr)
        builder.setBuilderSpanSafe(
            ForegroundColorSpan(getColorByRes(com.lanlatix.weparty.R.color.color_FFFFEF29)),
            rewardStrIndex,
            rewardStrIndex + rewardStr.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.tvDesc.text = builder

        // 水果ICON
        binding.ivFruit.setImageUrl(headlineInfo.foodIcon)
        // 倍率
        binding.tvNum.text = getString(com.lanlatix.weparty.R.string.common_count, headlineInfo.odds)

        // 去抽奖
        binding.btnGo.setOnClickListener {
            headlineOpListener?.onHeadlineRightBtnClick(
                RoomNotifyType.GIFT_LOTTERY_BIG_REWARD_NOTIFY,
                Bundle().apply {
                    // The listener receives the room id under extra_room_id and the
                    // GIFT_FRUIT_HEADLINE source under extra_enter_room_from.
                    putLong("extra_room_id", headlineInfo.roomId)
                    putString("extra_enter_room_from", JoinRoomFrom.GIFT_FRUIT_HEADLINE.from)
                }
            )
        }
    }
}
