package com.lanlatix.wepary.music.manager

import com.lanlatix.weparty.music.data.MusicItem

internal fun MusicManager.cacheMyMusicItem(item: MusicItem): MusicItem {
    // inMyMusic is set on newly cached items and on an existing instance alike.
    return musicById[item.id]
        ?.also { it.inMyMusic = true }
        ?: item.also {
            musicById[it.id] = it
            it.inMyMusic = true
        }
}
