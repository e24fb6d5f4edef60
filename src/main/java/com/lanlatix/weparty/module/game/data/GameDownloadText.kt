/*
 * Builds the localized download-status label for a game, preferring a percentage and falling back
 * to formatted byte sizes.
 */
package com.lanlatix.weparty.module.game.data

import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.util.SizeFormatter

/**
 * 游戏模块-游戏下载文案
 */
fun formatDownloadText(progress: Int?, downloadedSize: Long, totalSize: Long): String {
    return when {
        // A non-null, non-negative progress wins even when sizes are known; e.g. progress 42 fills
        // the string with "42".
        progress != null && progress >= 0 -> {
            ResourceUtil.getString(R.string.game_downloading, "$progress")
        }
        // With a positive total, both sizes are formatted and joined with a slash; a zero or
        // negative total shows the downloaded size alone.
        totalSize > 0L -> {
            val downloadedLabel = SizeFormatter.formatFileSize(downloadedSize)
            val totalLabel = SizeFormatter.formatFileSize(totalSize)
            ResourceUtil.getString(R.string.game_downloading_size, "$downloadedLabel/$totalLabel")
        }
        else -> {
            val downloadedLabel = SizeFormatter.formatFileSize(downloadedSize)
            ResourceUtil.getString(R.string.game_downloading_size, downloadedLabel)
        }
    }

}
