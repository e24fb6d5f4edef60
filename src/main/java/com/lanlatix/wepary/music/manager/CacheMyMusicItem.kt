package com.lanlatix.wepary.music.manager

import com.lanlatix.weparty.music.data.MusicItem

internal fun MusicManager.cacheMyMusicItem(item: MusicItem): MusicItem {
    // inMyMusic is set only on newly cached items; an existing instance is returned untouched.
    return musicById[item.id]
        ?: item.also {
            musicById[it.id] = it
            it.inMyMusic = true
        }
}
