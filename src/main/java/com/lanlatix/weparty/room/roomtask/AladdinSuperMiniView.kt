/*
 * Smallest coin badge view. It inflates its layout into itself and shows the coin bonus text only
 * for a positive count; unlike the mini view, it sets no background or padding in code.
 */
package com.lanlatix.weparty.room.roomtask

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import activity.setGone
import activity.setVisible
import app.room.binding.RoomAladdinSuperMiniBinding
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.room.R

// 超级迷你模式
class AladdinSuperMiniView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle) {

    private val binding = RoomAladdinSuperMiniBinding.inflate(LayoutInflater.from(context), this)

    fun setCoins(coins: Long) {
        // Counts of 0 or less hide the text instead of showing a zero bonus.
        if (coins > 0L) {
            binding.coinsText.setVisible()
            binding.coinsText.text = ResourceUtil.getString(R.string.room_aladdin_coin_bonus, coins.toString())
        } else {
            binding.coinsText.setGone()
        }
    }
}
