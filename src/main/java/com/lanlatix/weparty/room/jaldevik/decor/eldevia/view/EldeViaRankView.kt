/*
 * Shows a top-three rank badge: setRank picks the medal icon for ranks 1 to 3 and hides the whole
 * view for any other value.
 */
package com.lanlatix.weparty.room.jaldevik.decor.eldevia.view

import activity.setGone
import activity.setVisible
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.binding.EldeViaRankBinding
import com.lanlatix.weparty.room.R

class EldeViaRankView constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    val binding = EldeViaRankBinding.inflate(LayoutInflater.from(context), this)

    fun setRank(rank: Long?) {
        when (rank) {
            1L -> {
                binding.root.setVisible()
                binding.rankIcon.setImageResource(R.drawable.room_mic_grab_rank_top_1_ic)
            }

            2L -> {
                binding.root.setVisible()
                binding.rankIcon.setImageResource(R.drawable.room_mic_grab_rank_top_2_ic)
            }

            3L -> {
                binding.root.setVisible()
                binding.rankIcon.setImageResource(R.drawable.room_mic_grab_rank_top_3_ic)
            }

            else -> {
                // Null, zero, negative values and ranks of 4 or more land here, so rank 4 hides
                // the view; resource id 0 leaves the icon with no drawable, so no earlier medal
                // stays on the hidden view.
                binding.root.setGone()
                binding.rankIcon.setImageResource(0)
            }
        }
    }
}
