/*
 * Gives reward tabs integer indexes; Room uses -1 and RoomOnlineUser 999.
 */
package com.lanlatix.weparty.game.rocket.data

enum class TopRewardTabIndex (val index: Int) {
    Room(-1),
    Top1(1),
    Top2(2),
    Top3(3),
    RoomOnlineUser(999),
}
