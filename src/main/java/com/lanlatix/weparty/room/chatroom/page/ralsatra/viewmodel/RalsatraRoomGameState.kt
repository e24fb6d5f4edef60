package com.lanlatix.weparty.room.chatroom.page.ralsatra.viewmodel

/**
 * States a ralsatra room moves through; NONE means no ralsatra game.
 */
enum class RalsatraRoomGameState {
    NONE,
    MATCH,
    READY,
    GAMING
}
