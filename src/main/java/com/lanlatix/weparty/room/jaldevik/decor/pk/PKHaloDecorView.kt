/*
 * Draws a team-coloured halo around a seat avatar during PK, supplying its image view and layout
 * params to the base class through createView and createLayoutParams. updatePkTeam switches the
 * view between the red and blue halo drawables, or hides it when the team is Neither.
 */
package com.lanlatix.weparty.room.jaldevik.decor.pk

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.module.pk.data.PKTeam
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers
import com.lanlatix.weparty.room.jaldevik.decor.DecorBaseView

class PKHaloDecorView(
    dynamicLayers: DecorDynamicLayers
) : DecorBaseView<AppCompatImageView>(R.id.id_mic_seat_pk_halo_decor, dynamicLayers),
    PKTeamListener {

    private var team = PKTeam.Neither

    override fun updatePkTeam(team: PKTeam) {
        this.team = team
        when (team) {
            PKTeam.Red -> {
                show()
                withView {
                    it.setImageResource(R.drawable.room_pk_red_halo_ic)
                }
            }

            PKTeam.Blue -> {
                show()
                withView {
                    it.setImageResource(R.drawable.room_pk_blue_halo_ic)
                }
            }

            // Hiding does not reset the drawable; the next Red or Blue call sets it again.
            PKTeam.Neither -> hideView()
        }
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        // The square side is slot scaled by 1.29 and truncated, so slot 100 gives 129; the four
        // constraints centre it on the avatar decor, so it overhangs that decor on every edge.
        val size = (slot * 1.29f).toInt()
        return ConstraintLayout.LayoutParams(size, size).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            topToTop = R.id.id_mic_seat_avatar_decor
            bottomToBottom = R.id.id_mic_seat_avatar_decor
        }
    }

    override fun createView(context: Context): AppCompatImageView {
        return AppCompatImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
        }
    }
}
