/*
 * Groups the layer resource ids into four top-level IntArrays, one for each layer factory in this
 * package. Each array holds exactly the ids that its matching factory's two methods branch on,
 * listed in its own order. Being an IntArray, each list is shared and can be written by anything
 * that holds it.
 */
package com.lanlatix.weparty.room.chatroom.page.chat

import com.lanlatix.weparty.room.R

// 主层指定的view
val chatLayerViewIds =
    intArrayOf(
        R.id.id_chat_room_danmaku_view,
        R.id.id_chat_room_room_pk_view,
        R.id.id_chat_room_room_pk_anim_view,
        R.id.id_chat_room_task_view,
        R.id.id_chat_room_betting_pk_view,
        R.id.id_chat_room_gift_combo_view,
        R.id.id_chat_room_gift_notice_view,
        R.id.id_chat_room_world_broadcast_view,
        R.id.id_gift_fruit_reward_notify_view,
        R.id.id_chat_room_car_edge_flash_effect_view,
        R.id.id_chat_room_car_effect_view,
        R.id.id_chat_room_treasure_gift_view,
        R.id.id_chat_room_gift_flow_light_effect_view,
        R.id.id_chat_room_gift_static_effect_view,
        R.id.id_chat_room_gift_effect_view,
        R.id.id_chat_room_gift_banner_view,
        R.id.id_chat_room_reward_view,
        R.id.id_chat_room_gift_falling_down_view,
        R.id.id_chat_room_headline_view,
        R.id.id_chat_room_enter_effect_view
    )

// 侧边栏指定的view
val sideViewIds =
    intArrayOf(
        R.id.id_chat_room_rank_entrance_view,
        R.id.id_chat_room_music_view,
        R.id.id_chat_room_activity_timer_view,
        R.id.id_chat_room_mic_charm_pk_view,
        R.id.id_chat_room_aladdin_mini_view,
    )

/**
 * Holds the same two ids as ChatRoomRedPacketLayerFactory, with the Aladdin id first.
 */
val aladdinRedPacketViewIds =
    intArrayOf(
        R.id.id_chat_room_task_aladdin_view,
        R.id.id_chat_room_red_packet_view
    )

/**
 * Holds the same four ids as ChatRoomGameLayerFactory, in the order of its branches.
 */
val gameViewIds =
    intArrayOf(
        R.id.id_chat_room_activity_view,
        R.id.id_chat_room_game_view,
        R.id.id_chat_room_game_state_view,
        R.id.id_game_state_banner_view
    )
