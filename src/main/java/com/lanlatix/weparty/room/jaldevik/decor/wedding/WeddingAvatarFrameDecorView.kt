/*
 * Lays out the wedding avatar frame as a slot-by-slot square whose four sides are tied to the view
 * with id id_mic_seat_avatar_decor, so ConstraintLayout centers the frame on that view.
 */
package com.lanlatix.weparty.room.jaldevik.decor.wedding

import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers
import com.lanlatix.weparty.room.jaldevik.decor.AvatarFrameDecorView

class WeddingAvatarFrameDecorView(dynamicLayers: DecorDynamicLayers): AvatarFrameDecorView(dynamicLayers) {
    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(slot, slot).apply {
            // If the frame and that view differ in size, the frame stays centered and overhangs or
            // falls short of it by the same amount on each side.
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            topToTop = R.id.id_mic_seat_avatar_decor
            bottomToBottom = R.id.id_mic_seat_avatar_decor
        }
    }
}
