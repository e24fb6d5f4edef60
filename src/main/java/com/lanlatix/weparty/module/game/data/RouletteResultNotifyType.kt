package com.lanlatix.weparty.module.game.data

/**
 * The type of a SUPER_WINNER_RESULT_NOTIFY push: a player weeded out of the round (1), or the
 * round's final winner (2). Both pushes share the uri; the type tells their listeners apart.
 */
enum class RouletteResultNotifyType(val type: Int) {
    WeedOut(1),
    Win(2)
}
