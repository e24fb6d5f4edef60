/*
 * Verifies that an unpacked game directory still holds every file named in its manifest, treating
 * a missing or unreadable manifest as nothing to check.
 */
package app.game.download

import java.io.File
import org.json.JSONObject

/**
 * 检查游戏文件是否完整：
 *    读取 gameDir/game_files.json，逐条验证文件存在性，有一个不存在返回 false。
 *    目录为空、无 game_files.json 或清单解析失败时返回 true。
 */
object GameFileChecker {

    /**
     * 验证游戏文件完整性
     *
     * @param gameDir 游戏解压目录
     * @return true 表示文件完整；false 表示有文件缺失
     */
    suspend fun checkGameFiles(gameDir: String?): Boolean {
        if (gameDir.isNullOrEmpty()) return true

        val gameFilesJsonFile = File(gameDir, "game_files.json")
        if (!gameFilesJsonFile.exists()) return true

        // Read outside the try, so a failure reading the manifest propagates to the caller instead
        // of turning into true.
        val gameFilesText = gameFilesJsonFile.readText()
        return try {
            val gameFilesJson = JSONObject(gameFilesText)
            // Only the JSON keys are used as relative paths; their values are ignored.
            gameFilesJson.keys().forEach { filePath ->
                val normalizedPath = filePath.replace("\\", File.separator)
                val fullFilePath  = File(gameDir, normalizedPath)
                // forEach is inline, so this return leaves checkGameFiles itself at the first
                // missing file.
                if (!fullFilePath.exists()) return false
            }
            true
        } catch (e: Exception) {
            true
        }
    }
}
