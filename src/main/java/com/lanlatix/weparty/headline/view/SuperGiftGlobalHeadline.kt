/*
 * Shows a headline for a super gift broadcast, using the superGiftRewardNotify payload of
 * notifications whose broadcastUri equals the SuperGift type's uri. Binding fills the avatar, the
 * display name, a description with the goods name colored, the goods icon on the right and the
 * play button label. It then makes the effect background visible and plays its asset. Clicks go
 * through onRightBtnClick to the inherited headlineOpListener, with the SuperGift type and no
 * extras.
 */
package com.lanlatix.weparty.headline.view

import activity.setVisible as show
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.room.notify.GlobalCalveTorNotify
import app.room.notify.SuperGiftRewardNotify
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.weparty.headline.R
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import headline.databinding.CommonGlobalHeadlineBinding

internal class SuperGiftGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : BaseHeadlineView(context, attributeSet, defStyle) {

    private val binding = CommonGlobalHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindData(notify: GlobalCalveTorNotify) {
        if (notify.broadcastUri == RoomNotifyType.SuperGift.uri) {
            bindSuperGiftData(notify.superGiftRewardNotify)
        }
    }

    private fun bindSuperGiftData(data: SuperGiftRewardNotify?) {
        data ?: return
        binding.ivAvatar.setImageUrl(data.userAvatarUrl)
        binding.tvName.text = UserNameTextView.getDisplayName(data.uid, data.userName)
        val desc = ResourceUtil.getString(R.string.headline_super_gift_reward, data.goodsName)
        val builder = SpannableStringBuilder(desc).apply {
            // The span starts where the goods name first appears in the formatted text. For
            // example, a five-character goods name at index 3 colors indices 3 to 8, with 8
            // excluded.
            val start = desc.indexOf(data.goodsName)
            val end = start + data.goodsName.length
            setBuilderSpanSafe(
                ForegroundColorSpan(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFEF29)),
                start,
                end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvDesc.text = builder
        binding.ivRightIcon.setImageUrl(data.goodsIconUrl)
        binding.btnPlay.text = ResourceUtil.getString(R.string.headline_play)
        binding.btnPlay.setOnClickListener { onRightBtnClick(it) }

        binding.effectBg.show()
        binding.effectBg.playAsset("headline_super_gift_global.tcmp4")
    }

    fun onRightBtnClick(view: View) {
        headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.SuperGift, null)
    }
}
