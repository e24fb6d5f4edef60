package com.lanlatix.weparty.module.gamehub.domino.data

/**
 * 多米诺页面来源, passed as "extra_game_from" like the other games' GameFrom: the user opened the
 * game (INITIATIVE).
 */
enum class DominoGameFrom(val from: Int) {
    INITIATIVE(0), // 主动进入
}
