package com.lanlatix.weparty.room.chatroom.page.ralsatra

import com.lanlatix.weparty.room.R

/**
 * Every id listed here needs a case in both RalsatraDynamicLayerFactory methods, or creation throws.
 */
val viewIds = intArrayOf(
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
