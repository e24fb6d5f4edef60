/*
 * Suspends on the data source's my-music query and returns its list directly.
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.weparty.music.data.MusicItem

internal suspend fun MusicManager.queryLocalMusic(): List<MusicItem> {
    return localDataSource.queryMyMusic()
}
