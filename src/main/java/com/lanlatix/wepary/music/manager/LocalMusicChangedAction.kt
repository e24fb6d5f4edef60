/*
 * Builds a listener callback that forwards the given list to onLocalMusicChanged.
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.weparty.music.data.MusicItem

internal fun localMusicChangedAction(copyList: List<MusicItem>): (MusicListener) -> Unit {
    return { it.onLocalMusicChanged(copyList) }
}
