/*
 * Shows a rank medal image for seat ranks 1, 2 and 3, placed at the bottom of the avatar decor.
 * Any other rank, or null, hides the view and clears its image.
 */
package com.lanlatix.weparty.room.migrab.jaldevik.decor

import lazyutil.lazyFactory
import viewutil.hide
import viewutil.show
import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.decor.BaseDecorView
import databinding.MicGrabRankBinding

class EldeViaRankDecorView(
    val hostContext: Context,
) : BaseDecorView(hostContext), EldeViaRankDecor {

    override val view: ConstraintLayout by lazyFactory {
        MicGrabRankBinding.inflate(LayoutInflater.from(hostContext), null, false).root
    }

    override val viewId = R.id.id_mic_seat_mic_grab_rank

    override val layoutParams: ConstraintLayout.LayoutParams by lazyFactory {
        // Width is itemSize and height is half of it, truncated to an Int. For example, an
        // itemSize of 90 gives 90 x 45.
        ConstraintLayout.LayoutParams(itemSize, (itemSize * 0.5F).toInt()).apply {
            // Start and end both pin to the avatar decor, which centres the medal horizontally,
            // and bottomToBottom lines it up with the avatar's lower edge.
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            bottomToBottom = R.id.id_mic_seat_avatar_decor
        }
    }

    override fun setRank(rank: Long?) {
        // Re-binds the already inflated root on each call instead of keeping a binding field, so
        // view must be the root of the MicGrabRank layout.
        val binding = MicGrabRankBinding.bind(view)
        when (rank) {
            1L -> {
                binding.root.show()
                binding.image.setImageResource(R.drawable.room_mic_grab_rank_top_1_ic)
            }

            2L -> {
                binding.root.show()
                binding.image.setImageResource(R.drawable.room_mic_grab_rank_top_2_ic)
            }

            3L -> {
                binding.root.show()
                binding.image.setImageResource(R.drawable.room_mic_grab_rank_top_3_ic)
            }

            else -> {
                // The else branch covers null, 0, 4 and above. Resource 0 clears the old medal so
                // it cannot show again later.
                binding.root.hide()
                binding.image.setImageResource(0)
            }
        }
    }
}
