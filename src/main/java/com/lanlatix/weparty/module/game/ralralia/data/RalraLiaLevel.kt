/*
 * Five ordered levels, each carrying its number from 1 to 5.
 */
package com.lanlatix.weparty.module.game.ralralia.data

enum class RalraLiaLevel(val level: Int) {
    LEVEL1(1),
    LEVEL2(2),
    LEVEL3(3),
    LEVEL4(4),
    LEVEL5(5),
}
