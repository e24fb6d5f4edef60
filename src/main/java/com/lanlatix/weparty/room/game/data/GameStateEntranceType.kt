package com.lanlatix.weparty.room.game.data

/**
 * These codes start at 1, while NorveDorType codes start at 0.
 */
enum class GameStateEntranceType(val type: Int) {
    COCOS_GAME(1),
    LUCKY_GAME(2),
}
