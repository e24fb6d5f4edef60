/*
 * Returns the instance already cached under the item's id, or else caches the given item and
 * returns it.
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.weparty.music.data.MusicItem

internal fun MusicManager.cacheMusicItem(item: MusicItem): MusicItem {
    return musicById[item.id] ?: item.also { musicById[it.id] = it }
}
