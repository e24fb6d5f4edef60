/*
 * Builds a listener callback that passes the given list to onLocalMusicItemChanged.
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.weparty.music.data.MusicItem

internal fun localMusicItemChangedAction(list: List<MusicItem>): (MusicListener) -> Unit {
    return { it.onLocalMusicItemChanged(list) }
}
