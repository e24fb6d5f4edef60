/*
 * Holds a game's optional local and remote versions and a path, plus mutable download state.
 * Equality, hashing and toString use only the two versions and the path, so progress and byte
 * updates never change how an instance compares or hashes.
 */
package com.lanlatix.weparty.module.game.data

class GameHubItemInfo(
    val localVersion: GameVersion?,
    val remoteVersion: GameHubItemVersionData?,
    val path: String = ""
) {
    var progress: Int? = null
    var totalBytes: Long = 0
    var downloadedBytes: Long = 0
    var finished: Boolean = false

    val isOverLimit: Boolean
        get() {
            // A null progress maps to -1, so it is never over the limit; only values above 100,
            // such as 101, return true.
            val p = progress ?: -1
            return p > 100
        }

    val hasDownloadStarted: Boolean
        get() {
            val p = progress ?: -1
            // Counts as started once progress is 0 or more, or once bytes have arrived while
            // progress is still null.
            return p >= 0 || downloadedBytes > 0
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameHubItemInfo) return false

        if (localVersion != other.localVersion) return false
        if (remoteVersion != other.remoteVersion) return false
        if (path != other.path) return false

        return true
    }

    override fun hashCode(): Int {
        var result = localVersion?.hashCode() ?: 0
        result = 31 * result + (remoteVersion?.hashCode() ?: 0)
        result = 31 * result + (path.hashCode())
        return result
    }

    override fun toString(): String {
        return "GameHubItemInfo(localVersion=$localVersion, remoteVersion=$remoteVersion, path=$path)"
    }
}
