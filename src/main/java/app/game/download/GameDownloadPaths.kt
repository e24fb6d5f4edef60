/*
 * Derives a Game's download task id, its unpack directory and its resource zip path under the
 * shared game root from the game's code, and maps a task id back to its Game.
 */
package app.game.download

import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.storage.file.FilePath
import java.io.File

/** Where a hub game's package is downloaded and unpacked. */
object GameDownloadPaths {
    internal fun downloadTaskId(game: Game) = "download_game_${game.code}"

    /** 由下载任务 id 解析出游戏，无法解析时返回 null */
    internal fun gameFromTaskId(taskId: String): Game? =
        try {
            // Drops as many leading characters as the prefix has and matches the rest against each
            // Game code, e.g. download_game_abc gives abc; an id shorter than the prefix throws
            // inside substring and so yields null.
            Game.entries.find { it.code == taskId.substring("download_game_".length) }
        } catch (_: Exception) { null }

    /** 游戏解压目录（不含末尾分隔符） */
    internal fun gameDir(game: Game) = "${FilePath.gameRootDir()}${game.code}"

    /** 游戏资源压缩包路径 */
    internal fun resourceZipPath(game: Game) = "${FilePath.gameRootDir()}${game.code}_resource.zip"

    /** 游戏解压目录（含末尾分隔符） */
    internal fun gameDirWithSeparator(game: Game) = "${gameDir(game)}${File.separator}"
}
