/*
 * The nine layer ids that UnoGiftLayerFactory can build; each id listed here needs a branch in
 * both factory methods, or the factory throws.
 */
package com.lanlatix.weparty.room.chatroom.page.uno

import com.lanlatix.weparty.room.R

val layerIds = intArrayOf(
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
