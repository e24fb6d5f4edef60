package com.lanlatix.weparty.config

import com.lanlatix.weparty.module.game.data.GameVersion

/**
 * A game's version as GlobalConfigManager finds it: the local one (read from the game folder's
 * version.txt, null when the folder or file is missing or unreadable) and the remote config.
 */
class GameVersionInfo(
    val localVersion: GameVersion?,
    val remoteVersion: GameVersionConfig?
) {
    /**
     * The game of [type] has its resources on the device: a local version was read for it.
     */
    fun isLocalResourceExists(type: GlobalConfigType): Boolean = localVersion != null
}
