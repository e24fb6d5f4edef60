/*
 * Shows a headline for a slot reward broadcast. bindData acts only when the notification's
 * broadcastUri equals the Slot type's uri, and passes its lottery reward payload to bindSlotData.
 * That method starts the background effect, fills the avatar and display name, and builds a
 * description in which the coin amount is colored. The play button sends clicks through
 * onRightBtnClick to the headlineOpListener from BaseHeadlineView, with the Slot type and no
 * extras.
 */
package com.lanlatix.weparty.headline.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.room.notify.GlobalCalveTorNotify
import app.room.notify.LotteryRewardNotify
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.weparty.headline.R
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import headline.databinding.LotteryCommonHeadlineBinding

internal class SlotGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : BaseHeadlineView(context, attributeSet, defStyle) {

    private val binding = LotteryCommonHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindData(notify: GlobalCalveTorNotify) {
        if (notify.broadcastUri == RoomNotifyType.Slot.uri) {
            bindSlotData(notify.lotteryRewardNotify)
        }
    }

    private fun bindSlotData(data: LotteryRewardNotify?) {
        // A null payload returns before the effect plays or any view changes.
        data ?: return
        showEffectBackground()
        binding.ivAvatar.setImageUrl(data.rewardUidImgUrl)
        binding.tvName.text = UserNameTextView.getDisplayName(data.rewardUid, data.rewardUidName)

        val rewardCoin = data.rewardCoin.toString()
        val desc = ResourceUtil.getString(R.string.headline_slot_win, rewardCoin)
        val builder = SpannableStringBuilder(desc).apply {
            // indexOf finds the first occurrence of the coin text. For example, if rewardCoin 1200
            // starts at index 4, the span covers indices 4 to 8, with 8 excluded.
            val start = desc.indexOf(rewardCoin)
            val end = start + rewardCoin.length
            setBuilderSpanSafe(
                ForegroundColorSpan(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFEF29)),
                start,
                end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvDesc.text = builder
        // Each bind replaces the previous click listener rather than adding a second one.
        binding.btnPlay.setOnClickListener { onRightBtnClick(it) }
    }

    private fun showEffectBackground() {
        binding.effectBg.playAsset("headline_slot_global.tcmp4")
    }

    fun onRightBtnClick(view: View) {
        headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.Slot, null)
    }
}
