/*
 * Shows a headline for a SlotPro reward broadcast. It reads the lottery reward payload of
 * notifications whose broadcastUri equals the SlotPro type's uri, and fills the avatar, the
 * display name and a description in which the coin amount is colored. Unlike the plain slot
 * headline, binding here starts no background effect. Clicks on the play button reach the
 * inherited headlineOpListener through onRightBtnClick, with the SlotPro type and no extras.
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
import headline.databinding.SlotProHeadlineBinding

internal class SlotProHeadline @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : BaseHeadlineView(context, attributeSet, defStyle) {

    private val binding = SlotProHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindData(notify: GlobalCalveTorNotify) {
        // Other broadcast types leave the view's current content unchanged.
        if (notify.broadcastUri == RoomNotifyType.SlotPro.uri) {
            bindSlotData(notify.lotteryRewardNotify)
        }
    }

    private fun bindSlotData(data: LotteryRewardNotify?) {
        // A null payload returns before any view is updated.
        data ?: return
        binding.ivAvatar.setImageUrl(data.rewardUidImgUrl)
        binding.tvName.text = UserNameTextView.getDisplayName(data.rewardUid, data.rewardUidName)

        val rewardCoin = data.rewardCoin.toString()
        val desc = ResourceUtil.getString(R.string.headline_slot_win, rewardCoin)
        val builder = SpannableStringBuilder(desc).apply {
            // The span starts at the first occurrence of the coin text. For example, a reward of
            // 75 gives the two characters "75", so end is start plus 2.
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
        binding.btnPlay.setOnClickListener { onRightBtnClick(it) }
    }

    fun onRightBtnClick(view: View) {
        headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.SlotPro, null)
    }
}
