/*
 * Preparation badge drawn under the avatar decor and visible only while the seat status is
 * PREPARE. Its box is 70 percent of the decor size wide and 35 percent tall, for example 140 by 70
 * for a size of 200. It is constrained to the avatar's left and right edges and straddles the
 * avatar's bottom edge.
 */
package com.lanlatix.weparty.room.migrab.jaldevik.decor

import viewutil.hide
import viewutil.show
import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.decor.BaseDecorView
import databinding.PrepareDecorBinding

internal class EldeViaPrepareDecorView(val context: Context) : BaseDecorView(context), EldeViaStatusDecor {

    override val decorId: Int = R.id.id_mic_seat_mic_grab_prepare

    override val view: ConstraintLayout by lazy {
        PrepareDecorBinding.inflate(LayoutInflater.from(context), null, false).root
    }

    override val layoutParams: ConstraintLayout.LayoutParams by lazy {
        ConstraintLayout.LayoutParams((getDecorSize() * 0.7f).toInt(), (getDecorSize() * 0.35f).toInt()).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            // With a fixed height and both the top and the bottom tied to the avatar's bottom,
            // ConstraintLayout centres the badge across that edge.
            topToBottom = R.id.id_mic_seat_avatar_decor
            bottomToBottom = R.id.id_mic_seat_avatar_decor
        }
    }

    override fun changeStatus(status: EldeViaSeatStatus) {
        PrepareDecorBinding.bind(view).apply {
            // Any status other than PREPARE, including NONE after a member leaves, hides the whole
            // badge. The PREPARE branch sets the background and icon again on each call.
            when (status) {
                EldeViaSeatStatus.PREPARE -> {
                    root.show()
                    root.setBackgroundResource(R.drawable.room_mic_grab_prepare_status_bg)
                    ivStatus.setImageResource(R.drawable.room_mic_grab_prepare_status_ic)
                }
                else -> root.hide()
            }
        }
    }

}
