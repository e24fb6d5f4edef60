/*
 * Names the five decor layers of a simple seat; each of these ids also appears in the PK seat
 * list.
 */
package com.lanlatix.weparty.room.jaldevik.simple

import com.lanlatix.weparty.room.R

object SimpleSeatDecorIds {

    val decorIds = intArrayOf(
        R.id.id_mic_seat_speaking_ripple_decor,
        R.id.id_mic_seat_avatar_decor,
        R.id.id_mic_seat_avatar_frame_decor,
        R.id.id_mic_seat_name_decor,
        R.id.id_mic_seat_mute_decor,
    )
}
