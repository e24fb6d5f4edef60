/*
 * Gathers, in one array, every layer id that GiftLayerFactory can build.
 */
package com.lanlatix.weparty.room.chatroom.page.ludo

import com.lanlatix.weparty.room.R

/**
 * Keep this in step with both when blocks in GiftLayerFactory; an id here with no branch would
 * throw once it reaches the factory.
 */
val giftViewIds = intArrayOf(
    R.id.id_chat_room_gift_combo_view,
    R.id.id_chat_room_gift_notice_view,
    R.id.id_chat_room_gift_flow_light_effect_view,
    R.id.id_chat_room_gift_static_effect_view,
    R.id.id_chat_room_gift_effect_view,
    R.id.id_chat_room_gift_banner_view,
    R.id.id_chat_room_car_edge_flash_effect_view,
    R.id.id_chat_room_car_effect_view,
    R.id.id_chat_room_gift_falling_down_view,
)
