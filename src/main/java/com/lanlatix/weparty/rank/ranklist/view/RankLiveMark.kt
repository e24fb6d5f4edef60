/*
 * ConstraintLayout marker that inflates the CarItem layout and, once at construction, loads the
 * rank_in_room_wave drawable into its wave image; it offers no other API.
 */
package com.lanlatix.weparty.rank.ranklist.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.R
import rankbinding.CarItem

class RankLiveMark @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = CarItem.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.waveImage.setActualImageResource(R.drawable.rank_in_room_wave)
    }

}
