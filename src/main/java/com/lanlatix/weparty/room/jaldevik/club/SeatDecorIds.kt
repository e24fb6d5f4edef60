/*
 * Orders the seat decor layer ids from the base at the bottom up to emotion on top; Java callers
 * reach this top-level list through SeatDecorIds.
 */
@file:JvmName("SeatDecorIds")

package com.lanlatix.weparty.room.jaldevik.club

import com.lanlatix.weparty.room.R

val decorIds: IntArray = intArrayOf(
    // 最底层是麦位底座
    R.id.id_mic_seat_bg_decor,
    R.id.id_mic_seat_speaking_ripple_decor,
    R.id.id_mic_seat_avatar_decor,
    R.id.id_mic_seat_avatar_frame_decor,
    R.id.id_mic_seat_game_avatar_frame_decor,
    R.id.id_mic_seat_name_decor,
    R.id.id_mic_seat_mute_decor,
    R.id.id_mic_seat_emotion
)
