/*
 * Holds one shared array of the view ids for the layered decor slots of a seat, running from the
 * speaking ripple to the mic grab rank.
 */
package com.lanlatix.weparty.room.jaldevik.eldevia

import com.lanlatix.weparty.room.R

object EldeViaSeatIds {
    /**
     * View ids that EldeViaSeatView passes to DecorDynamicLayers, in this order.
     */
    val seatIds = intArrayOf(
        R.id.id_mic_seat_speaking_ripple_decor,
        R.id.id_mic_seat_avatar_decor,
        R.id.id_mic_seat_avatar_frame_decor,
        R.id.id_mic_seat_game_avatar_frame_decor,
        R.id.id_mic_seat_name_decor,
        R.id.id_mic_seat_emotion,
        R.id.id_mic_seat_index_decor,
        R.id.id_mic_seat_mic_grab_prepare,
        R.id.id_mic_seat_mic_grab_rank
    )
}
