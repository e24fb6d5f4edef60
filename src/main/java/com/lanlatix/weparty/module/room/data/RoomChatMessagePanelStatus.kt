package com.lanlatix.weparty.module.room.data

/**
 * How the chat panel of a game room page is shown.
 */
enum class RoomChatMessagePanelStatus {
    Expanding, // 展开
    Shrinking, // 收起
    Hide // 隐藏
}
