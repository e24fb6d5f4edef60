/*
 * Phases of the UNO room flow that UnoFlowViewModel publishes to observers.
 */
package com.lanlatix.weparty.room.chatroom.page.uno.viewmodel

enum class UnoRoomGameState {
    /**
     * 游戏未开始
     */
    NONE,

    /**
     * 匹配模式
     */
    MATCH,

    /**
     * 游戏即将开始(等待游戏匹配)
     */
    READY,

    /**
     * 游戏进行中
     */
    GAMING
}
