/*
 * Compact coin badge view. It inflates its layout into itself, sets a fixed background and
 * horizontal padding once at construction, and shows the coin bonus text only while the count is
 * positive.
 */
package com.lanlatix.weparty.room.roomtask

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import activity.intToInt
import activity.setGone
import activity.setVisible
import app.room.binding.RoomAladdinMiniBinding
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.room.R

// 迷你模式
class AladdinMiniView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle) {

    private val binding = RoomAladdinMiniBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundResource(R.drawable.bg_room_task_small_coin)
        setPadding(4.intToInt(), 0, 4.intToInt(), 0)
    }

    fun setCoins(coins: Long) {
        // A count of 0 or below hides the text, while 5 fills the bonus string with "5".
        if (coins > 0L) {
            binding.coinsText.setVisible()
            binding.coinsText.text = ResourceUtil.getString(R.string.room_aladdin_coin_bonus, coins.toString())
        } else {
            binding.coinsText.setGone()
        }
    }
}
