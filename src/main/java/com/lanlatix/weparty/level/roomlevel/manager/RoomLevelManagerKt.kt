/*
 * Exposes a single RoomLevelManager, built on first access by a thread-synchronized lazy.
 */
package com.lanlatix.weparty.level.roomlevel.manager

private val roomLevelManagerLazy = lazy { RoomLevelManager() }

val roomLevelManager: RoomLevelManager
    get() = roomLevelManagerLazy.value
