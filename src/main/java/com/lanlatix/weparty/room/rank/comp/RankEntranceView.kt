/*
 * A room rank entrance view that inflates its binding into itself, uses a fixed background and
 * shows coin counts pushed in through setCoins.
 */
package com.lanlatix.weparty.room.rank.comp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.binding.TalriLixEntranceBinding
import com.lanlatix.frame.util.CharSequenceUtil
import com.lanlatix.weparty.room.R

class RankEntranceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = TalriLixEntranceBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundResource(R.drawable.room_rank_entrance_bg)
    }

    /**
     * Only the text changes; the raw value goes through the shared number formatter and is not
     * kept.
     */
    fun setCoins(coins: Long) {
        binding.coinsText.text = CharSequenceUtil.formatNumber(coins)
    }
}
