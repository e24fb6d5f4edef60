/*
 * Stores one item in the data source's local music records only.
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.weparty.music.data.MusicItem

internal fun MusicManager.addLocalMusicItem(item: MusicItem) {
    localDataSource.insertLocalMusic(item)
}
