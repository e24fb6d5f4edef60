/*
 * Shallow copy: a new list holding the same item instances, in order.
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.weparty.music.data.MusicItem

internal fun MusicManager.copyMusicList(list: List<MusicItem>): ArrayList<MusicItem> {
    val result = ArrayList<MusicItem>()
    result.addAll(list)
    return result
}
