/*
 * The phases a Ludo room can be in, as published by LudoFlowViewModel.
 */
package com.lanlatix.weparty.room.chatroom.page.ludo.viewmodel

enum class LudoRoomGameState {
    NONE,
    MATCH,
    READY,
    GAMING
}
