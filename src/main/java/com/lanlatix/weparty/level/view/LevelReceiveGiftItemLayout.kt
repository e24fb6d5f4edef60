/*
 * Inflates one reward-gift preview row into itself, and bindGiftItem fills its title, image,
 * expiry and quantity from a GiftItemData.
 */
package com.lanlatix.weparty.level.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.level.binding.RewardGiftPreviewItemBinding
import app.util.resource.ResourceUtil.getString
import androidx.core.view.isVisible
import com.lanlatix.weparty.R
import com.lanlatix.weparty.level.data.GiftItemData

class LevelReceiveGiftItemLayout(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    private val binding = RewardGiftPreviewItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindGiftItem(item: GiftItemData) {
        binding.apply {
            tvTitle.text = item.giftName
            tvTime.text = getString(R.string.commonui_days, item.giftExpiredDay.toString())
            // The days text is still set when the expiry is zero or less, but it and the level
            // flag are hidden in that case.
            tvTime.isVisible = item.giftExpiredDay > 0
            ivLevelFlag.isVisible = item.giftExpiredDay > 0
            ivGift.setImageURI(item.giftImg)
            // A positive giftCount multiplies the quantity shown: giftNum 2 with giftCount 3 shows
            // 6, otherwise giftNum alone is shown.
            tvNumber.text = if (item.giftCount > 0) {
                getString(R.string.commonui_count, (item.giftNum * item.giftCount).toString())
            } else {
                getString(R.string.commonui_count, item.giftNum.toString())
            }
        }
    }
}
