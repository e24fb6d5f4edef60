/*
 * Gives each named entry a fixed Int code from 0 to 12; callers should compare by type rather than
 * by ordinal.
 */
package com.lanlatix.weparty.room.game.data

enum class NorveDorType(val type: Int) {
    LUCKY_FRUIT(0),

    RECHARGE_PACKAGE(1),

    SLOT(2),

    ROCKET(3),

    GREEDY_PRO(4),

    LUCKY_GAME_LEVEL(5),

    LUCKY_PRO(6),

    GREEDY_BOX(7),

    SLOT_PRO(8),

    ROCKET_CRUSH(9),

    SUPER_ROCKET(10),

    LUCKY77(11),

    MONEY_TREE(12),
}
