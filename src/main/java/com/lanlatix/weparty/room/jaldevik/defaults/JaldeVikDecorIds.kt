/*
 * Holds the fixed list of resource ids that the default seats give to DecorDynamicLayers.
 * @JvmField exposes decorIds to Java as a plain static field, and getDecorIds returns that same
 * array.
 */
package com.lanlatix.weparty.room.jaldevik.defaults

import com.lanlatix.weparty.room.R

object JaldeVikDecorIds {
    @JvmField
    val decorIds = intArrayOf(
        R.id.id_mic_seat_decoration_decor,
        R.id.id_mic_seat_mic_sofa_decor,
        R.id.id_mic_seat_bg_decor,
        R.id.id_mic_seat_game_cloak_decor,
        R.id.id_mic_seat_speaking_ripple_decor,
        R.id.id_mic_seat_pk_halo_decor,
        R.id.id_mic_seat_pk_mvp_halo_decor,
        R.id.id_mic_seat_avatar_decor,
        R.id.id_mic_seat_avatar_decoration_decor,
        R.id.id_mic_seat_pk_mvp_label_decor,
        R.id.id_mic_seat_avatar_frame_decor,
        R.id.id_mic_seat_game_avatar_frame_decor,
        R.id.id_mic_seat_gift_wish_decor,
        R.id.id_mic_seat_wedding_identity_decor,
        R.id.id_mic_seat_name_decor,
        R.id.id_mic_seat_diamonds_decor,
        R.id.id_mic_seat_mute_decor,
        R.id.id_mic_seat_emotion,
        R.id.id_mic_seat_game_remove_user_decor,
        R.id.id_mic_seat_game_role_decor,
        R.id.id_mic_seat_index_decor,
        R.id.id_mic_seat_mic_grab_prepare,
        R.id.id_mic_seat_mic_grab_index,
        R.id.id_mic_seat_mic_grab_rank,
        R.id.id_mic_seat_cp_effect_decor,
        R.id.id_mic_seat_intimacy_effect_decor,
        R.id.id_mic_seat_trick_gift,
        R.id.id_mic_seat_fruit_gift_win_decor,
    )

    /**
     * Returns the field itself, with no copy, so this matches reading decorIds directly.
     */
    fun getDecorIds(): IntArray = decorIds
}
