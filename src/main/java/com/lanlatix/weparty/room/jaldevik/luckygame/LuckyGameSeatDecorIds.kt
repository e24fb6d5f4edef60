/*
 * Lists the view ids of the decor layers that LuckyGameRoomMemberSeatView passes to
 * DecorDynamicLayers.
 */
package com.lanlatix.weparty.room.jaldevik.luckygame

import com.lanlatix.weparty.room.R

/**
 * One array instance is shared by every seat view that builds its layers from it.
 */
object LuckyGameSeatDecorIds {
    // 麦位装饰层的 id 列表
    val seatDecorIds: IntArray = intArrayOf(
        R.id.id_mic_seat_speaking_ripple_decor,
        R.id.id_mic_seat_avatar_decor,
        R.id.id_mic_seat_avatar_frame_decor,
        R.id.id_mic_seat_game_avatar_frame_decor,
        R.id.id_mic_seat_gift_wish_decor,
        R.id.id_mic_seat_name_decor,
        R.id.id_mic_seat_diamonds_decor,
        R.id.id_mic_seat_mute_decor,
        R.id.id_mic_seat_emotion,
        R.id.id_mic_seat_cp_effect_decor,
        R.id.id_mic_seat_intimacy_effect_decor,
        R.id.id_mic_seat_trick_gift,
        R.id.id_mic_seat_fruit_gift_win_decor
    )
}
