/*
 * Holds one lazily created GameShowManager shared by all callers.
 */
package com.lanlatix.weparty.game.manager

/**
 * The rename keeps the property getter from clashing on the JVM with getGameShowManager() below.
 */
@get:JvmName("gameShowManagerValue")
val gameShowManager: LuckyGameShowManager by lazy {
    GameShowManager()
}

fun getGameShowManager(): LuckyGameShowManager = gameShowManager
