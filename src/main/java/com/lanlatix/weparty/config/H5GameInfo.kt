/*
 * Pairs the locally installed version of an H5 game with the remote GameVersionConfig. Either side
 * may be null, and equals and hashCode treat null as a value. isLocalResourceExists checks on disk
 * whether the game's entry page has been unpacked.
 */
package com.lanlatix.weparty.config

import com.lanlatix.weparty.module.game.data.GameVersion
import com.lanlatix.weparty.module.game.data.LuckyGameType
import com.lanlatix.weparty.module.game.data.getDecorType
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.storage.file.FilePath
import java.io.File

class H5GameInfo(
    val localVersion: GameVersion?,
    val remoteVersion: GameVersionConfig?
) {


    /**
     * Uses only gameType and the file system, not either version. Builds base path + "game-" +
     * decor type value + separator + "index.html"; a decor value of 3 gives
     * ".../game-3/index.html". An unmapped game type or a missing decor type uses -1, giving
     * "game--1". No separator is added after the base path.
     */
    fun isLocalResourceExists(gameType: GlobalConfigType): Boolean {
        val luckyGameType = LuckyGameType.fromGlobalConfigType(gameType)
        val decorType: DecorType? = luckyGameType?.getDecorType()
        val envPath = FilePath.getBasePath() + "game" + "-" + (decorType?.value ?: -1) + File.separator
        return File(envPath + "index.html").exists()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is H5GameInfo) return false

        if (localVersion != other.localVersion) return false
        if (remoteVersion != other.remoteVersion) return false

        return true
    }

    override fun hashCode(): Int {
        var result = localVersion?.hashCode() ?: 0
        result = 31 * result + (remoteVersion?.hashCode() ?: 0)

        return result
    }


    override fun toString(): String {
        return "H5GameInfo(localVersion=$localVersion, remoteVersion=$remoteVersion)"
    }
}
