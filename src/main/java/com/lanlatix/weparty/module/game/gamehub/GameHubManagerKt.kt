package com.lanlatix.weparty.module.game.gamehub

/**
 * The one game hub manager, built on first access; the JVM getter is renamed so that it does not
 * clash with getGameHubManager().
 */
@get:JvmName("gameHubManagerValue")
val gameHubManager: GameHubManager2 by lazy { GameHubManager() }

fun getGameHubManager(): GameHubManager2 = gameHubManager
