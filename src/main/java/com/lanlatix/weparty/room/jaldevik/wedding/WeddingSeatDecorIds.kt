package com.lanlatix.weparty.room.jaldevik.wedding

import com.lanlatix.weparty.room.R

/**
 * Layer view ids handed to DecorDynamicLayers when WeddingSeatView builds its layers. The decor
 * ids used for a wedding seat come only from this array.
 */
val decorIds = intArrayOf(
    R.id.id_mic_seat_speaking_ripple_decor,
    // The Avatar decor view ids.
    R.id.id_mic_seat_avatar_decor,
    // The Avatar frame decor view ids.
    R.id.id_mic_seat_avatar_frame_decor,
    // The game avatar frame decor view ids.
    R.id.id_mic_seat_game_avatar_frame_decor,

    R.id.id_mic_seat_wedding_identity_decor,

    // The name decor view ids.
    R.id.id_mic_seat_name_decor,
    // The mute decor view ids.
    R.id.id_mic_seat_mute_decor,

    // The emotion decor view ids.
    R.id.id_mic_seat_emotion,

    R.id.id_mic_seat_cp_effect_decor,
    R.id.id_mic_seat_intimacy_effect_decor,
    R.id.id_mic_seat_trick_gift,
    R.id.id_mic_seat_fruit_gift_win_decor
)
