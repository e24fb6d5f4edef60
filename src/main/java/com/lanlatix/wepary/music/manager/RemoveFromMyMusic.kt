/*
 * Removes the item from the manager's localMusicList, callable only from coroutines.
 */
package com.lanlatix.wepary.music.manager

import musicdata.MusicItem

internal suspend fun MusicManager.removeFromMyMusic(item: MusicItem) {
    localMusicList.remove(item)
}
