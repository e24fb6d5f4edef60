/*
 * Shows a mute badge at the bottom-end corner of a mic seat's avatar. A user mute takes priority
 * over a seat mute and uses its own icon, and the badge is hidden only when neither flag is set.
 */
package com.lanlatix.weparty.room.jaldevik.decor

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers

class MuteDecorView(dynamicLayers: DecorDynamicLayers) : DecorBaseView<AppCompatImageView>(R.id.id_mic_seat_mute_decor, dynamicLayers), DecorStateListener {

    override fun setFlags(muted: Boolean, userMuted: Boolean) {
        if (userMuted) {
            show()
            withView { it.setImageResource(R.drawable.room_jaldevik_seat_user_mute_ic) }
        } else {
            if (muted) {
                show()
                withView { it.setImageResource(R.drawable.room_jaldevik_seat_mute_ic) }
            } else {
                hideView()
            }
        }
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        // The badge is a square sized at 35% of slot and truncated toward zero; for example, a
        // slot of 120 gives a 42 by 42 badge.
        val size =(slot*0.35f).toInt()
        return ConstraintLayout.LayoutParams(size, size).apply {
            bottomToBottom = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
        }
    }

    override fun createView(context: Context): AppCompatImageView {
        // The seat-mute icon is preset, so the view shows it even before setFlags picks an image.
        return AppCompatImageView(context).apply { setImageResource(R.drawable.room_jaldevik_seat_mute_ic) }
    }

}
