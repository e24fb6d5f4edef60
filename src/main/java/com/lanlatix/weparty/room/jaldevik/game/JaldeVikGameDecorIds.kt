/*
 * Gathers the view ids of the ten decor layers on a game mic seat into one fixed array, reached
 * through a single object instance, in the order they are listed.
 */
package com.lanlatix.weparty.room.jaldevik.game

import com.lanlatix.weparty.room.R

object JaldeVikGameDecorIds {

    /**
     * View ids of the decors shown on a game mic seat.
     */
    val decorIds = intArrayOf(
        R.id.id_mic_seat_game_cloak_decor,
        R.id.id_mic_seat_speaking_ripple_decor,
        R.id.id_mic_seat_avatar_decor,
        R.id.id_mic_seat_avatar_frame_decor,
        R.id.id_mic_seat_game_avatar_frame_decor,
        R.id.id_mic_seat_name_decor,
        R.id.id_mic_seat_mute_decor,
        R.id.id_mic_seat_emotion,
        R.id.id_mic_seat_game_remove_user_decor,
        R.id.id_mic_seat_game_role_decor
    )

}
