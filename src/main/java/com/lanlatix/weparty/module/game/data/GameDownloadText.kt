package com.lanlatix.weparty.module.game.data

import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.util.SizeFormatter

/**
 * The download overlay's line for a game package: the bytes so far over the package size when the
 * size is known, else the percentage (a missing progress counts as 0).
 */
object GameDownloadText {
    fun formatDownloadText(progress: Int?, downloadedBytes: Long, totalBytes: Long): String {
        return if (totalBytes > 0) {
            ResourceUtil.getString(
                R.string.game_downloading_size,
                "${SizeFormatter.formatFileSize(downloadedBytes)}/${SizeFormatter.formatFileSize(totalBytes)}"
            )
        } else {
            ResourceUtil.getString(R.string.game_downloading, "${progress ?: 0}%")
        }
    }
}
