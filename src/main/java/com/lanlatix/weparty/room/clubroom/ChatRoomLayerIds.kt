/*
 * Holds the ids of the chat room's dynamic layers. Every entry has a matching branch in both
 * ChatRoomLayerFactory methods.
 */
package com.lanlatix.weparty.room.clubroom

import com.lanlatix.weparty.room.R

/**
 * 聊天室动态图层的视图 id 列表
 */
object ChatRoomLayerIds {
    /**
     * All fifteen ids match the factory's fifteen branches, so adding an id means adding a branch
     * to both factory methods.
     */
    val viewIds = intArrayOf(
        R.id.id_chat_room_gift_effect_view,
        R.id.id_chat_room_gift_flow_light_effect_view,
        R.id.id_chat_room_gift_notice_view,
        R.id.id_chat_room_gift_falling_down_view,
        R.id.id_chat_room_gift_banner_view,
        R.id.id_chat_room_gift_static_effect_view,
        R.id.id_chat_room_car_effect_view,
        R.id.id_chat_room_car_edge_flash_effect_view,
        R.id.id_chat_room_gift_combo_view,
        R.id.id_chat_room_room_pk_view,
        R.id.id_chat_room_room_pk_anim_view,
        R.id.id_chat_room_reward_view,
        R.id.id_chat_room_task_view,
        R.id.id_chat_room_betting_pk_view,
        R.id.id_chat_room_danmaku_view,
    )
}
