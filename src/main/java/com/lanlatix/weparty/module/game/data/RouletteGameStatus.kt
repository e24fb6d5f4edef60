package com.lanlatix.weparty.module.game.data

/**
 * Where a room's roulette game stands: no bets yet, one player waiting for a second, the countdown
 * before the first spin, or spinning rounds.
 */
enum class RouletteGameStatus {
    Prepare,
    Created,
    StartCountDown,
    Playing
}
