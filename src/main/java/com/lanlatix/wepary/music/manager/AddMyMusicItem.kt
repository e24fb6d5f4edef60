/*
 * Stores one item in the data source's my-music records only.
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.weparty.music.data.MusicItem

internal fun MusicManager.addMyMusicItem(item: MusicItem) {
    localDataSource.insertMyMusic(item)
}
