@file:JvmName("RouletteManagerKt")

package com.lanlatix.weparty.game.roulette.manager

/**
 * First access constructs the manager and registers its push listeners.
 */
val rouletteManager: RouletteApi by lazy { RouletteManager() }
