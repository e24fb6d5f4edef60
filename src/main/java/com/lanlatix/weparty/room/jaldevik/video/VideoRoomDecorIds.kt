/*
 * Holds the layer id list that BaseVideoRoomSeatView passes to DecorDynamicLayers for every video
 * seat.
 */
package com.lanlatix.weparty.room.jaldevik.video

import com.lanlatix.weparty.room.R

object VideoRoomDecorIds {
    /**
     * Fourteen ids in one array shared by all video seats. Among the shown seats, only the video
     * ones add MicSofaDecor, whose sofa id heads this list.
     */
    val decorIds = intArrayOf(
        R.id.id_mic_seat_mic_sofa_decor,                // 麦位沙发
        R.id.id_mic_seat_speaking_ripple_decor,         // 说话水波纹
        R.id.id_mic_seat_avatar_decor,                  // 头像
        R.id.id_mic_seat_avatar_frame_decor,            // 头像框
        R.id.id_mic_seat_game_avatar_frame_decor,       // 游戏头像框
        R.id.id_mic_seat_gift_wish_decor,               // 礼物心愿
        R.id.id_mic_seat_name_decor,                    // 昵称
        R.id.id_mic_seat_diamonds_decor,                // 钻石
        R.id.id_mic_seat_mute_decor,                    // 禁麦
        R.id.id_mic_seat_emotion,                       // 表情
        R.id.id_mic_seat_cp_effect_decor,               // cp
        R.id.id_mic_seat_intimacy_effect_decor,         // 亲密度
        R.id.id_mic_seat_trick_gift,                    // 整蛊
        R.id.id_mic_seat_fruit_gift_win_decor           // 水果礼物中奖
    )
}
