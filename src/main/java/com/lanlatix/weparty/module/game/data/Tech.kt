/*
 * Pairs each game tech kind with an integer type; UNKNOWN is -1.
 */
package com.lanlatix.weparty.module.game.data

enum class Tech(val type: Int) {
    UNKNOWN(-1), // 未定义
    H5(0),
    BS(1),
    COCOS(2) // inCocos

}
