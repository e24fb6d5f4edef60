/*
 * Reloads local songs from the store when refresh is set or the held list is empty, otherwise
 * reuses the held list, then syncs and saves it.
 */
package com.lanlatix.weparty.music.manager

import app.common.data.Result2 as Rlt
import com.lanlatix.frame.util.isFileExistsByPath
import app.music.MusicItem

internal suspend fun MusicManager.loadLocalMusic(refresh: Boolean) : Rlt<List<MusicItem>> {
    if (refresh || localMusicList.isEmpty()) {
        val musicResult = musicStore.loadLocalMusic()
        // A failed load returns early, leaving localMusicList as it was.
        if (musicResult is Rlt.Failure) {
            return musicResult
        }
        localMusicList.clear()
        val loadMusicList = (musicResult as Rlt.Success).data
        // Songs whose file path no longer exists are dropped before caching.
        val newList = loadMusicList.asSequence().filter {
            isFileExistsByPath(it.path)
        }.map { music ->
            // Keep one shared instance per audio id
            musicCache[music.audioId].let {
                if (it == null) {
                    musicCache[music.audioId] = music
                    music
                } else {
                    it
                }
            }
        }.toList()
        localMusicList.addAll(newList)
        syncMyMusic()
    } else {
        syncMyMusic()
    }
    // Both branches end here; the result is whatever saveMusicList returns for the current list.
    return Rlt.Success(data = saveMusicList(localMusicList))
}
