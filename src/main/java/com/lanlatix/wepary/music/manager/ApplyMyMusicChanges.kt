/*
 * Applies a batch of my-music edits to the data source.
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.weparty.music.data.MusicItem

internal fun MusicManager.applyMyMusicChanges(insertMusicList: ArrayList<MusicItem>, deleteMusicList: ArrayList<MusicItem>) {
    // Inserts run before deletes; the id cache and listeners are not updated here.
    localDataSource.insertMyMusicList(insertMusicList)
    localDataSource.deleteMyMusicList(deleteMusicList)
}
