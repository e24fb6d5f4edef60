/*
 * Returns a new ArrayList holding the same items, separate from the input list.
 */
package com.lanlatix.weparty.music.manager

import app.music.MusicItem

internal suspend fun copyMusicList(list: List<MusicItem>): ArrayList<MusicItem> {
    val newList = ArrayList<MusicItem>()
    newList.addAll(list)
    return newList
}
