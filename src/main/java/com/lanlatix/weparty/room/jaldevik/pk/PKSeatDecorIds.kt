/*
 * Lists the layer ids that PKSeatsView passes to DecorDynamicLayers, so that each PK seat builds
 * the decor layers named here.
 */
package com.lanlatix.weparty.room.jaldevik.pk

import com.lanlatix.weparty.room.R

object PKSeatDecorIds {

    /**
     * There are thirteen ids, one for each decor added in PKSeatsView.initViews. Because this is
     * an object property, every PK seat view shares this same array instance.
     */
    val decorIds = intArrayOf(
        R.id.id_mic_seat_speaking_ripple_decor,
        R.id.id_mic_seat_pk_halo_decor,
        R.id.id_mic_seat_pk_mvp_halo_decor,
        R.id.id_mic_seat_avatar_decor,
        R.id.id_mic_seat_pk_mvp_label_decor,
        R.id.id_mic_seat_avatar_frame_decor,
        R.id.id_mic_seat_name_decor,
        R.id.id_mic_seat_mute_decor,
        R.id.id_mic_seat_emotion,
        R.id.id_mic_seat_cp_effect_decor,
        R.id.id_mic_seat_intimacy_effect_decor,
        R.id.id_mic_seat_trick_gift,
        R.id.id_mic_seat_fruit_gift_win_decor, // 水果机装扮
    )
}
