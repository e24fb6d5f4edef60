/*
 * An item counts as local only if a file exists at its path.
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.frame.util.FileUtil
import com.lanlatix.weparty.music.data.MusicItem

internal fun MusicManager.isLocalMusic(item: MusicItem): Boolean = FileUtil.isFileExists(item.path)
