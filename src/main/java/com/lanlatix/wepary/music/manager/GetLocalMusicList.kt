/*
 * Returns local music whose files exist, reloading from the data source on refresh or when none is
 * held, and passing items through the id cache.
 */
package com.lanlatix.wepary.music.manager

import app.common.data.Result2 as Rlt
import com.lanlatix.weparty.music.data.MusicItem

internal suspend fun MusicManager.getLocalMusic(refresh: Boolean): Rlt<List<MusicItem>> {
    if (refresh || localMusicList.isEmpty()) {
        val localMusic = localDataSource.queryAllMusic()
        // On failure the held list stays untouched and listeners aren't notified.
        if (localMusic is Rlt.Failure) {
            return localMusic
        }
        localMusicList.clear()
        localMusicList.addAll((localMusic as Rlt.Success<List<MusicItem>>).data.asSequence()
            .filter { isLocalMusic(it) }
            .map { cacheMusicItem(it) }
            .toList()
        )
    }
    notifyLocalMusicChanged()
    return Rlt.Success(copyMusicList(localMusicList))
}
