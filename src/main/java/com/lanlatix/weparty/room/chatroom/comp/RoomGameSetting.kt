/*
 * Lists the choices offered in the game room's settings: sound, vibration, rules, exit.
 */
package com.lanlatix.weparty.room.chatroom.comp

enum class RoomGameSetting {
    /**
     * 声音设置
     */
    SOUND,

    /**
     * 震动设置
     */
    VIBRATION,

    /**
     * 游戏规则
     */
    RULE,

    /**
     * 退出
     */
    EXIT
}
