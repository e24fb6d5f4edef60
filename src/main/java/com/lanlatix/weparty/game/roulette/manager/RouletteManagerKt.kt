/*
 * Exposes one lazily created RouletteManager as the shared RouletteApi.
 */
@file:JvmName("RouletteManagerKt")

package com.lanlatix.weparty.game.roulette.manager

@get:JvmName("rouletteManagerValue")
val rouletteManager: RouletteApi by lazy { RouletteManager() }

fun getRouletteManager(): RouletteApi = rouletteManager
