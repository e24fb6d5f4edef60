/*
 * Lists three roulette round stages: rotate result, weed-out display, betting.
 */
package com.lanlatix.weparty.module.game.data

enum class RouletteRoundStage {
    RotateResult,
    WeedOutDisplay,
    Betting
}
