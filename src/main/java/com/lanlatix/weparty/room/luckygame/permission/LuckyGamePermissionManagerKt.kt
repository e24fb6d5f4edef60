/*
 * Holds one lazily created LuckyGamePermissionManager, built on first access and shared by every
 * caller.
 */
package com.lanlatix.weparty.room.luckygame.permission

private val luckyGamePermissionManagerLazy = lazy {
    LuckyGamePermissionManager()
}

fun getLuckyGamePermissionManager(): LuckyGamePermissionManager {
    return luckyGamePermissionManagerLazy.value
}
