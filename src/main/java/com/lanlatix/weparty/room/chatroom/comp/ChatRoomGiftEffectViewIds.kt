package com.lanlatix.weparty.room.chatroom.comp

import com.lanlatix.weparty.room.R

/**
 * 聊天室礼物及座驾特效相关View的Id
 */
val giftEffectViewIds = intArrayOf(
    R.id.id_chat_room_gift_effect_view,
    R.id.id_chat_room_gift_flow_light_effect_view,
    R.id.id_chat_room_gift_notice_view,
    R.id.id_chat_room_gift_falling_down_view,
    R.id.id_chat_room_gift_banner_view,
    R.id.id_chat_room_gift_static_effect_view,
    R.id.id_chat_room_car_effect_view,
    R.id.id_chat_room_car_edge_flash_effect_view,
    R.id.id_chat_room_gift_combo_view,
)
